/*
 * Plain holder that AccountList writes as the JSON keys u and p and that LoginActivity copies into
 * its form.
 */
package cn.solvario.sdk.entity;

/** One saved account: the name, and the password that refills the login form. */
public class AccountEntry {
	public String username;
	public String password;
}
