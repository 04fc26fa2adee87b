/*
 * Process-wide static fields written by one part of the SDK and read by others:
 * SolvarioSDKManager.init fills basicData, contactInfo, the charge texts and apkInfo,
 * PersonalcenterActivity checks session and loggedIn, and LoginActivity sets loginInProgress. No
 * locking surrounds them.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.BasicData;
import cn.solvario.sdk.model.PaymentType;
import cn.solvario.sdk.model.Session;

/**
 * The SDK's shared state: the session set on login, and what start-up and the charge screen
 * fetched.
 */
public class CmgeAppService {
	public static Session session;
	public static boolean loggedIn;
	public static boolean loginInProgress;
	public static BasicData basicData;
	/**
	 * Starts as an empty BasicData so readers before start-up get an object; init replaces it with
	 * the same object as basicData.
	 */
	public static BasicData contactInfo = new BasicData();
	public static String chargeTips;
	public static String chargeNotice;
	public static AppInfo apkInfo;
	public static PaymentType[] paymentTypes;
	public static String payConfigB;
	public static String payConfigC;
	public static String extraConfigA;
	public static String extraConfigB;
}
