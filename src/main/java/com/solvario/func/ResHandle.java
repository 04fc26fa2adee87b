/*
 * Rewrites the static resource ID fields of the plugin's R class at run time so that they hold the
 * IDs the running package actually assigned, as reported by an Adobe AIR native extension context.
 * The one static method first reads a single sentinel field, the anim entry push_left_in, and
 * compares it with the ID the context returns for the same name. Equal values mean an earlier call
 * already rewrote the table, so the method returns at once. Otherwise it overwrites 568 anim,
 * drawable, id, layout and raw fields through context.getResourceId, naming each resource with a
 * "type.name" string that mirrors the field path.
 */
package com.solvario.func;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.tcl.hyt.unionpay.plugin.R;

/**
 * Has no fields and a single static method, so callers need no instance. The only state it changes
 * is the static fields of R, and every class loaded alongside it in the process sees those fields.
 */
public class ResHandle {

	
	/**
	 * The context must be non-null, because the sentinel lookup dereferences it before any field
	 * is written. TAG is used only as the log tag for the progress messages. The method returns
	 * nothing; its whole effect is the rewritten R fields, so it has to run before other code in
	 * this library reads them. A value read or copied earlier keeps whatever the field held at
	 * that moment.
	 */
	public static void setResourctID(FREContext context , String TAG){
		
		// Every call logs this start message. A call that finds the table already rewritten logs
		// only this line. A full rewrite also logs the middle and end messages, so the log shows
		// which path each call took.
		Log.d(TAG, "---------处理R.java 开始-------");
		
		// Reads the field's current value rather than a constant baked in at build time, because
		// the field is assigned below and is therefore not final. On the first call in a process
		// this is the build-time value; on any later call it is whatever an earlier call wrote.
		int compiledId =R.anim.push_left_in;
		// The lookup string is the field path without the leading "R.": the inner class name, a
		// dot, then the field name. The context resolves that name against the package that is
		// actually running.
		int packageId=context.getResourceId("anim.push_left_in");
		
		//资源ID已替换过时直接跳过
		if(compiledId==packageId){
			// Example: R.anim.push_left_in holds 100 and the context reports 250. The values
			// differ, so execution falls through and every field is rewritten, which leaves the
			// sentinel at 250. On the next call both reads give 250 and the method returns here.
			// Only this one field is tested, so skipping relies on all the other fields having
			// been written in the same earlier pass.
			return;
		}else{
			// Reached only on the mismatch path, so this message appears once for each full
			// rewrite and never for a call that returned early.
			Log.d(TAG, "---------处理R.java 中途------");
		}
		
		
		// The sentinel that the check above reads is written first. Once it holds the packaged ID,
		// any later call returns early whether or not the lines after it finished. Any new
		// assignment belongs after the check so that it takes part in this single pass.
		R.anim.push_left_in		= context.getResourceId("anim.push_left_in");
		// The other three push_ anim fields follow. From here on the order of the lines carries no
		// meaning: each line looks up only its own name and writes only its own field, and no
		// value depends on one written earlier.
		R.anim.push_left_out	= context.getResourceId("anim.push_left_out");
		R.anim.push_right_in 	= context.getResourceId("anim.push_right_in");
		R.anim.push_right_out 	= context.getResourceId("anim.push_right_out");
		
		// The four tcl_upay_ anim fields are separate resources with their own lookups. They are
		// not derived from the push_ values written just above, even though their names end the
		// same way.
		R.anim.tcl_upay_push_left_in 	= context.getResourceId("anim.tcl_upay_push_left_in");
		R.anim.tcl_upay_push_left_out 	= context.getResourceId("anim.tcl_upay_push_left_out");
		R.anim.tcl_upay_push_right_in 	= context.getResourceId("anim.tcl_upay_push_right_in");
		R.anim.tcl_upay_push_right_out 	= context.getResourceId("anim.tcl_upay_push_right_out");
		
		
		// Starts the 115 drawable fields. Each line can only compile if its R field exists, so
		// removing a field from R means removing its line here or the build fails. A field that is
		// in R but has no line here keeps its build-time value, which the sentinel check shows may
		// differ from the packaged ID. The build cannot check these strings, so a misspelled name
		// shows up only at run time.
		R.drawable.a 												= context.getResourceId("drawable.a");
		// The same name also appears under id further down. The "drawable." prefix in the string
		// keeps this lookup apart from that one, and the two fields get separate IDs from separate
		// calls.
		R.drawable.tcl_loading_logo 								= context.getResourceId("drawable.tcl_loading_logo");
		R.drawable.tcl_upay_arrow_down 								= context.getResourceId("drawable.tcl_upay_arrow_down");
		R.drawable.tcl_upay_arrow_right 							= context.getResourceId("drawable.tcl_upay_arrow_right");
		R.drawable.tcl_upay_arrow_up 								= context.getResourceId("drawable.tcl_upay_arrow_up");
		R.drawable.tcl_upay_bar_c 									= context.getResourceId("drawable.tcl_upay_bar_c");
		R.drawable.tcl_upay_bar_d 									= context.getResourceId("drawable.tcl_upay_bar_d");
		R.drawable.tcl_upay_bg 										= context.getResourceId("drawable.tcl_upay_bg");
		// Names such as tcl_upay_blue_btn_style and tcl_upay_bluebtn differ only by underscores
		// and a suffix. Each is its own resource, and the string has to copy the field name
		// character for character.
		R.drawable.tcl_upay_blue_btn_style 							= context.getResourceId("drawable.tcl_upay_blue_btn_style");
		R.drawable.tcl_upay_bluebtn 								= context.getResourceId("drawable.tcl_upay_bluebtn");
		R.drawable.tcl_upay_bottom_color_bar 						= context.getResourceId("drawable.tcl_upay_bottom_color_bar");
		R.drawable.tcl_upay_bottom_gray_corner_style 				= context.getResourceId("drawable.tcl_upay_bottom_gray_corner_style");
		R.drawable.tcl_upay_bottom_white_corner_style 				= context.getResourceId("drawable.tcl_upay_bottom_white_corner_style");
		R.drawable.tcl_upay_button_press 							= context.getResourceId("drawable.tcl_upay_button_press");
		R.drawable.tcl_upay_checked 								= context.getResourceId("drawable.tcl_upay_checked");
		R.drawable.tcl_upay_corner_style 							= context.getResourceId("drawable.tcl_upay_corner_style");
		R.drawable.tcl_upay_date_down_style 						= context.getResourceId("drawable.tcl_upay_date_down_style");
		R.drawable.tcl_upay_date_up_style 							= context.getResourceId("drawable.tcl_upay_date_up_style");
		R.drawable.tcl_upay_default_card 							= context.getResourceId("drawable.tcl_upay_default_card");
		R.drawable.tcl_upay_dialog_btn_normal 						= context.getResourceId("drawable.tcl_upay_dialog_btn_normal");
		R.drawable.tcl_upay_dialog_btn_selected 					= context.getResourceId("drawable.tcl_upay_dialog_btn_selected");
		R.drawable.tcl_upay_dialog_btn_style 						= context.getResourceId("drawable.tcl_upay_dialog_btn_style");
		// Pairs such as tcl_upay_edittext_bg and tcl_upay_edittext_bg_press are distinct
		// resources. Rewriting one leaves the other's field untouched, so each member of a pair
		// needs its own line.
		R.drawable.tcl_upay_edittext_bg 							= context.getResourceId("drawable.tcl_upay_edittext_bg");
		R.drawable.tcl_upay_edittext_bg_press 						= context.getResourceId("drawable.tcl_upay_edittext_bg_press");
		R.drawable.tcl_upay_edittext_style 							= context.getResourceId("drawable.tcl_upay_edittext_style");
		R.drawable.tcl_upay_error 									= context.getResourceId("drawable.tcl_upay_error");
		R.drawable.tcl_upay_exitbtn_style 							= context.getResourceId("drawable.tcl_upay_exitbtn_style");
		R.drawable.tcl_upay_gray_btn_style 							= context.getResourceId("drawable.tcl_upay_gray_btn_style");
		R.drawable.tcl_upay_graybtn 								= context.getResourceId("drawable.tcl_upay_graybtn");
		R.drawable.tcl_upay_green_btn_style 						= context.getResourceId("drawable.tcl_upay_green_btn_style");
		R.drawable.tcl_upay_greenbtn 								= context.getResourceId("drawable.tcl_upay_greenbtn");
		R.drawable.tcl_upay_icon_ask 								= context.getResourceId("drawable.tcl_upay_icon_ask");
		R.drawable.tcl_upay_icon_card 								= context.getResourceId("drawable.tcl_upay_icon_card");
		R.drawable.tcl_upay_icon_card_hook 							= context.getResourceId("drawable.tcl_upay_icon_card_hook");
		R.drawable.tcl_upay_icon_card_search 						= context.getResourceId("drawable.tcl_upay_icon_card_search");
		R.drawable.tcl_upay_icon_file 								= context.getResourceId("drawable.tcl_upay_icon_file");
		R.drawable.tcl_upay_icon_hook 								= context.getResourceId("drawable.tcl_upay_icon_hook");
		R.drawable.tcl_upay_icon_lock 								= context.getResourceId("drawable.tcl_upay_icon_lock");
		R.drawable.tcl_upay_icon_passsetting 						= context.getResourceId("drawable.tcl_upay_icon_passsetting");
		R.drawable.tcl_upay_icon_phone 								= context.getResourceId("drawable.tcl_upay_icon_phone");
		R.drawable.tcl_upay_icon_user 								= context.getResourceId("drawable.tcl_upay_icon_user");
		R.drawable.tcl_upay_img_cvn2 								= context.getResourceId("drawable.tcl_upay_img_cvn2");
		R.drawable.tcl_upay_img_date 								= context.getResourceId("drawable.tcl_upay_img_date");
		R.drawable.tcl_upay_info_a 									= context.getResourceId("drawable.tcl_upay_info_a");
		R.drawable.tcl_upay_info_b 									= context.getResourceId("drawable.tcl_upay_info_b");
		R.drawable.tcl_upay_info_bubble 							= context.getResourceId("drawable.tcl_upay_info_bubble");
		R.drawable.tcl_upay_info_c 									= context.getResourceId("drawable.tcl_upay_info_c");
		R.drawable.tcl_upay_keyboard_bg 							= context.getResourceId("drawable.tcl_upay_keyboard_bg");
		R.drawable.tcl_upay_keyboard_bg_style 						= context.getResourceId("drawable.tcl_upay_keyboard_bg_style");
		R.drawable.tcl_upay_keyboard_btn_normal 					= context.getResourceId("drawable.tcl_upay_keyboard_btn_normal");
		R.drawable.tcl_upay_keyboard_btn_selected 					= context.getResourceId("drawable.tcl_upay_keyboard_btn_selected");
		R.drawable.tcl_upay_keyboard_delbtn_background 				= context.getResourceId("drawable.tcl_upay_keyboard_delbtn_background");
		R.drawable.tcl_upay_keyboard_delbtn_keydown 				= context.getResourceId("drawable.tcl_upay_keyboard_delbtn_keydown");
		R.drawable.tcl_upay_keyboard_delbtn_normal 					= context.getResourceId("drawable.tcl_upay_keyboard_delbtn_normal");
		R.drawable.tcl_upay_keyboard_edit_style 					= context.getResourceId("drawable.tcl_upay_keyboard_edit_style");
		// Six keyboard title drawables follow: normal and selected, each with _l, _m and _r. The
		// trailing letter is part of the resource name, not a computed index, so all six are
		// written out and looked up one by one.
		R.drawable.tcl_upay_keyboard_title_normal_l 				= context.getResourceId("drawable.tcl_upay_keyboard_title_normal_l");
		R.drawable.tcl_upay_keyboard_title_normal_m 				= context.getResourceId("drawable.tcl_upay_keyboard_title_normal_m");
		R.drawable.tcl_upay_keyboard_title_normal_r 				= context.getResourceId("drawable.tcl_upay_keyboard_title_normal_r");
		R.drawable.tcl_upay_keyboard_title_selected_l 				= context.getResourceId("drawable.tcl_upay_keyboard_title_selected_l");
		R.drawable.tcl_upay_keyboard_title_selected_m 				= context.getResourceId("drawable.tcl_upay_keyboard_title_selected_m");
		R.drawable.tcl_upay_keyboard_title_selected_r 				= context.getResourceId("drawable.tcl_upay_keyboard_title_selected_r");
		R.drawable.tcl_upay_keybtn_background 						= context.getResourceId("drawable.tcl_upay_keybtn_background");
		R.drawable.tcl_upay_left_gray_corner_style 					= context.getResourceId("drawable.tcl_upay_left_gray_corner_style");
		R.drawable.tcl_upay_left_white_corner_style 				= context.getResourceId("drawable.tcl_upay_left_white_corner_style");
		R.drawable.tcl_upay_lefttop_gray_corner_style 				= context.getResourceId("drawable.tcl_upay_lefttop_gray_corner_style");
		R.drawable.tcl_upay_lefttop_white_corner_style 				= context.getResourceId("drawable.tcl_upay_lefttop_white_corner_style");
		R.drawable.tcl_upay_line 									= context.getResourceId("drawable.tcl_upay_line");
		R.drawable.tcl_upay_list_dialog_style 						= context.getResourceId("drawable.tcl_upay_list_dialog_style");
		R.drawable.tcl_upay_little_gray_btn_style 					= context.getResourceId("drawable.tcl_upay_little_gray_btn_style");
		R.drawable.tcl_upay_loading_bar 							= context.getResourceId("drawable.tcl_upay_loading_bar");
		R.drawable.tcl_upay_logo 									= context.getResourceId("drawable.tcl_upay_logo");
		R.drawable.tcl_upay_lower_icon 								= context.getResourceId("drawable.tcl_upay_lower_icon");
		R.drawable.tcl_upay_nochecked 								= context.getResourceId("drawable.tcl_upay_nochecked");
		R.drawable.tcl_upay_pactl_ine 								= context.getResourceId("drawable.tcl_upay_pactl_ine");
		R.drawable.tcl_upay_pay_right_img 							= context.getResourceId("drawable.tcl_upay_pay_right_img");
		R.drawable.tcl_upay_pop_bg_c 								= context.getResourceId("drawable.tcl_upay_pop_bg_c");
		R.drawable.tcl_upay_progress_bar_a 							= context.getResourceId("drawable.tcl_upay_progress_bar_a");
		R.drawable.tcl_upay_progress_bar_b 							= context.getResourceId("drawable.tcl_upay_progress_bar_b");
		R.drawable.tcl_upay_right_gray_corner_style 				= context.getResourceId("drawable.tcl_upay_right_gray_corner_style");
		R.drawable.tcl_upay_right_white_corner_style 				= context.getResourceId("drawable.tcl_upay_right_white_corner_style");
		R.drawable.tcl_upay_righttop_gray_corner_style 				= context.getResourceId("drawable.tcl_upay_righttop_gray_corner_style");
		R.drawable.tcl_upay_righttop_white_corner_style 			= context.getResourceId("drawable.tcl_upay_righttop_white_corner_style");
		R.drawable.tcl_upay_speech_bubble 							= context.getResourceId("drawable.tcl_upay_speech_bubble");
		R.drawable.tcl_upay_stretch_down 							= context.getResourceId("drawable.tcl_upay_stretch_down");
		R.drawable.tcl_upay_stretch_down_b 							= context.getResourceId("drawable.tcl_upay_stretch_down_b");
		R.drawable.tcl_upay_stretch_up 								= context.getResourceId("drawable.tcl_upay_stretch_up");
		R.drawable.tcl_upay_stretch_up_b 							= context.getResourceId("drawable.tcl_upay_stretch_up_b");
		R.drawable.tcl_upay_subank_btn_off 							= context.getResourceId("drawable.tcl_upay_subank_btn_off");
		R.drawable.tcl_upay_subank_btn_on 							= context.getResourceId("drawable.tcl_upay_subank_btn_on");
		R.drawable.tcl_upay_support_info_bg 						= context.getResourceId("drawable.tcl_upay_support_info_bg");
		R.drawable.tcl_upay_support_info_icon 						= context.getResourceId("drawable.tcl_upay_support_info_icon");
		R.drawable.tcl_upay_textbtn 								= context.getResourceId("drawable.tcl_upay_textbtn");
		R.drawable.tcl_upay_textbtn_press 							= context.getResourceId("drawable.tcl_upay_textbtn_press");
		R.drawable.tcl_upay_textbtn_style 							= context.getResourceId("drawable.tcl_upay_textbtn_style");
		// Eleven timepicker drawables follow: four down states, three input states and four up
		// states. Each state is a separate resource, and each gets its own lookup and assignment.
		R.drawable.tcl_upay_timepicker_down_disabled 				= context.getResourceId("drawable.tcl_upay_timepicker_down_disabled");
		R.drawable.tcl_upay_timepicker_down_normal 					= context.getResourceId("drawable.tcl_upay_timepicker_down_normal");
		R.drawable.tcl_upay_timepicker_down_pressed 				= context.getResourceId("drawable.tcl_upay_timepicker_down_pressed");
		R.drawable.tcl_upay_timepicker_down_selected 				= context.getResourceId("drawable.tcl_upay_timepicker_down_selected");
		R.drawable.tcl_upay_timepicker_input_normal 				= context.getResourceId("drawable.tcl_upay_timepicker_input_normal");
		R.drawable.tcl_upay_timepicker_input_pressed 				= context.getResourceId("drawable.tcl_upay_timepicker_input_pressed");
		R.drawable.tcl_upay_timepicker_input_selected 				= context.getResourceId("drawable.tcl_upay_timepicker_input_selected");
		R.drawable.tcl_upay_timepicker_up_disabled 					= context.getResourceId("drawable.tcl_upay_timepicker_up_disabled");
		R.drawable.tcl_upay_timepicker_up_normal 					= context.getResourceId("drawable.tcl_upay_timepicker_up_normal");
		R.drawable.tcl_upay_timepicker_up_pressed 					= context.getResourceId("drawable.tcl_upay_timepicker_up_pressed");
		R.drawable.tcl_upay_timepicker_up_selected 					= context.getResourceId("drawable.tcl_upay_timepicker_up_selected");
		R.drawable.tcl_upay_tip 									= context.getResourceId("drawable.tcl_upay_tip");
		R.drawable.tcl_upay_title_bg 								= context.getResourceId("drawable.tcl_upay_title_bg");
		R.drawable.tcl_upay_title_button 							= context.getResourceId("drawable.tcl_upay_title_button");
		R.drawable.tcl_upay_title_button_press 						= context.getResourceId("drawable.tcl_upay_title_button_press");
		R.drawable.tcl_upay_title_logo 								= context.getResourceId("drawable.tcl_upay_title_logo");
		R.drawable.tcl_upay_top_white_corner_style 					= context.getResourceId("drawable.tcl_upay_top_white_corner_style");
		R.drawable.tcl_upay_upper_icon 								= context.getResourceId("drawable.tcl_upay_upper_icon");
		R.drawable.tcl_upay_white_arrow_d 							= context.getResourceId("drawable.tcl_upay_white_arrow_d");
		R.drawable.tcl_upay_white_arrow_r 							= context.getResourceId("drawable.tcl_upay_white_arrow_r");
		R.drawable.tcl_upay_white_arrow_u 							= context.getResourceId("drawable.tcl_upay_white_arrow_u");
		// Starts the 401 id fields. The string's type prefix must match the R inner class being
		// written. Example: R.id.tcl_bar paired with "id.tcl_bar" gets an id resource, while
		// pairing it with a "drawable." string would write a drawable's ID into an id field.
		R.id.tcl_add_bnkcard2_back 									= context.getResourceId("id.tcl_add_bnkcard2_back");
		R.id.tcl_add_bnkcard2_card_img 								= context.getResourceId("id.tcl_add_bnkcard2_card_img");
		R.id.tcl_add_bnkcard2_card_type 							= context.getResourceId("id.tcl_add_bnkcard2_card_type");
		R.id.tcl_add_bnkcard2_confirm 								= context.getResourceId("id.tcl_add_bnkcard2_confirm");
		R.id.tcl_add_bnkcard2_cvn2 									= context.getResourceId("id.tcl_add_bnkcard2_cvn2");
		R.id.tcl_add_bnkcard2_cvn2_v 								= context.getResourceId("id.tcl_add_bnkcard2_cvn2_v");
		R.id.tcl_add_bnkcard2_cvn2ques 								= context.getResourceId("id.tcl_add_bnkcard2_cvn2ques");
		R.id.tcl_add_bnkcard2_img1 									= context.getResourceId("id.tcl_add_bnkcard2_img1");
		R.id.tcl_add_bnkcard2_mobile 								= context.getResourceId("id.tcl_add_bnkcard2_mobile");
		R.id.tcl_add_bnkcard2_mobile_no 							= context.getResourceId("id.tcl_add_bnkcard2_mobile_no");
		R.id.tcl_add_bnkcard2_pass_safe 							= context.getResourceId("id.tcl_add_bnkcard2_pass_safe");
		R.id.tcl_add_bnkcard2_password 								= context.getResourceId("id.tcl_add_bnkcard2_password");
		R.id.tcl_add_bnkcard2_password_v 							= context.getResourceId("id.tcl_add_bnkcard2_password_v");
		R.id.tcl_add_bnkcard2_shortMsgCode 							= context.getResourceId("id.tcl_add_bnkcard2_shortMsgCode");
		R.id.tcl_add_bnkcard2_shortMsgRepeatBtn 					= context.getResourceId("id.tcl_add_bnkcard2_shortMsgRepeatBtn");
		R.id.tcl_add_bnkcard2_uname_tv1 							= context.getResourceId("id.tcl_add_bnkcard2_uname_tv1");
		R.id.tcl_add_bnkcard2_uname_tv2 							= context.getResourceId("id.tcl_add_bnkcard2_uname_tv2");
		// Near-duplicate names exist: this field and R.id.tcl_upay_add_bnkcard2_v2 further down
		// differ only by the tcl_upay_ prefix. They are two fields with two lookups, so editing
		// one line does not touch the other.
		R.id.tcl_add_bnkcard2_v2 									= context.getResourceId("id.tcl_add_bnkcard2_v2");
		R.id.tcl_add_bnkcard2_validdate 							= context.getResourceId("id.tcl_add_bnkcard2_validdate");
		R.id.tcl_add_bnkcard2_validdatequestion 					= context.getResourceId("id.tcl_add_bnkcard2_validdatequestion");
		R.id.tcl_add_bnkcard2_wel_tv1 								= context.getResourceId("id.tcl_add_bnkcard2_wel_tv1");
		R.id.tcl_add_bnkcard2_wel_tv2 								= context.getResourceId("id.tcl_add_bnkcard2_wel_tv2");
		// The tcl_add_bnkcard3_ group reuses suffixes from the group above, such as img1, v1 and
		// v2. Because the prefix differs, each line still writes a different field. When a line is
		// copied between groups, the field and the string have to be renamed together, or the
		// field ends up holding another resource's ID.
		R.id.tcl_add_bnkcard3_back_usrmng 							= context.getResourceId("id.tcl_add_bnkcard3_back_usrmng");
		R.id.tcl_add_bnkcard3_con 									= context.getResourceId("id.tcl_add_bnkcard3_con");
		R.id.tcl_add_bnkcard3_gxtv 									= context.getResourceId("id.tcl_add_bnkcard3_gxtv");
		R.id.tcl_add_bnkcard3_img1 									= context.getResourceId("id.tcl_add_bnkcard3_img1");
		R.id.tcl_add_bnkcard3_img2 									= context.getResourceId("id.tcl_add_bnkcard3_img2");
		R.id.tcl_add_bnkcard3_inf 									= context.getResourceId("id.tcl_add_bnkcard3_inf");
		R.id.tcl_add_bnkcard3_relative 								= context.getResourceId("id.tcl_add_bnkcard3_relative");
		R.id.tcl_add_bnkcard3_uname 								= context.getResourceId("id.tcl_add_bnkcard3_uname");
		R.id.tcl_add_bnkcard3_unametv 								= context.getResourceId("id.tcl_add_bnkcard3_unametv");
		R.id.tcl_add_bnkcard3_v1 									= context.getResourceId("id.tcl_add_bnkcard3_v1");
		R.id.tcl_add_bnkcard3_v2 									= context.getResourceId("id.tcl_add_bnkcard3_v2");
		R.id.tcl_add_bnkcard3_wel 									= context.getResourceId("id.tcl_add_bnkcard3_wel");
		R.id.tcl_add_bnkcard3_weltv 								= context.getResourceId("id.tcl_add_bnkcard3_weltv");
		// Under character-code ordering, a digit sorts before an underscore. That is why the
		// tcl_add_bnkcard_ entries come after the tcl_add_bnkcard2_ and tcl_add_bnkcard3_ groups
		// rather than before them.
		R.id.tcl_add_bnkcard_ask 									= context.getResourceId("id.tcl_add_bnkcard_ask");
		R.id.tcl_add_bnkcard_back 									= context.getResourceId("id.tcl_add_bnkcard_back");
		R.id.tcl_add_bnkcard_bank_mblno 							= context.getResourceId("id.tcl_add_bnkcard_bank_mblno");
		R.id.tcl_add_bnkcard_card_no 								= context.getResourceId("id.tcl_add_bnkcard_card_no");
		R.id.tcl_add_bnkcard_img1 									= context.getResourceId("id.tcl_add_bnkcard_img1");
		R.id.tcl_add_bnkcard_mblno_ask 								= context.getResourceId("id.tcl_add_bnkcard_mblno_ask");
		R.id.tcl_add_bnkcard_next_btn 								= context.getResourceId("id.tcl_add_bnkcard_next_btn");
		R.id.tcl_add_bnkcard_uname_tv1 								= context.getResourceId("id.tcl_add_bnkcard_uname_tv1");
		R.id.tcl_add_bnkcard_uname_tv2 								= context.getResourceId("id.tcl_add_bnkcard_uname_tv2");
		R.id.tcl_add_bnkcard_v1 									= context.getResourceId("id.tcl_add_bnkcard_v1");
		R.id.tcl_add_bnkcard_validCode_img 							= context.getResourceId("id.tcl_add_bnkcard_validCode_img");
		R.id.tcl_add_bnkcard_valid_code 							= context.getResourceId("id.tcl_add_bnkcard_valid_code");
		R.id.tcl_add_bnkcard_wel_tv1 								= context.getResourceId("id.tcl_add_bnkcard_wel_tv1");
		R.id.tcl_add_bnkcard_wel_tv2 								= context.getResourceId("id.tcl_add_bnkcard_wel_tv2");
		R.id.tcl_alert_back 										= context.getResourceId("id.tcl_alert_back");
		R.id.tcl_alert_btn2 										= context.getResourceId("id.tcl_alert_btn2");
		R.id.tcl_alert_text 										= context.getResourceId("id.tcl_alert_text");
		// tcl_auth_pay_, tcl_auth_step2_ and tcl_authpay_step1_ are different prefixes that differ
		// in underscores. Each string has to copy its field's prefix exactly, because the two
		// spellings name different resources.
		R.id.tcl_auth_pay_next_btn 									= context.getResourceId("id.tcl_auth_pay_next_btn");
		R.id.tcl_auth_step2_bankcard_infor 							= context.getResourceId("id.tcl_auth_step2_bankcard_infor");
		R.id.tcl_auth_step2_card_img 								= context.getResourceId("id.tcl_auth_step2_card_img");
		R.id.tcl_auth_step2_card_type 								= context.getResourceId("id.tcl_auth_step2_card_type");
		R.id.tcl_auth_step2_credit_card_infor 						= context.getResourceId("id.tcl_auth_step2_credit_card_infor");
		R.id.tcl_auth_step2_cvn2 									= context.getResourceId("id.tcl_auth_step2_cvn2");
		R.id.tcl_auth_step2_cvn2question 							= context.getResourceId("id.tcl_auth_step2_cvn2question");
		R.id.tcl_auth_step2_debit_card_infor 						= context.getResourceId("id.tcl_auth_step2_debit_card_infor");
		R.id.tcl_auth_step2_debit_card_password 					= context.getResourceId("id.tcl_auth_step2_debit_card_password");
		R.id.tcl_auth_step2_mobile 									= context.getResourceId("id.tcl_auth_step2_mobile");
		R.id.tcl_auth_step2_mobile_mac_info 						= context.getResourceId("id.tcl_auth_step2_mobile_mac_info");
		R.id.tcl_auth_step2_mobile_no 								= context.getResourceId("id.tcl_auth_step2_mobile_no");
		R.id.tcl_auth_step2_mobile_panel 							= context.getResourceId("id.tcl_auth_step2_mobile_panel");
		R.id.tcl_auth_step2_piccode 								= context.getResourceId("id.tcl_auth_step2_piccode");
		R.id.tcl_auth_step2_piccode_img 							= context.getResourceId("id.tcl_auth_step2_piccode_img");
		R.id.tcl_auth_step2_piccode_layout 							= context.getResourceId("id.tcl_auth_step2_piccode_layout");
		R.id.tcl_auth_step2_shortMsgCode 							= context.getResourceId("id.tcl_auth_step2_shortMsgCode");
		// Mixed-case names such as shortMsgRepeatBtn are copied into the string with the same
		// capitals. A string that changed the case would no longer be the field's resource name.
		R.id.tcl_auth_step2_shortMsgRepeatBtn 						= context.getResourceId("id.tcl_auth_step2_shortMsgRepeatBtn");
		R.id.tcl_auth_step2_validdate 								= context.getResourceId("id.tcl_auth_step2_validdate");
		R.id.tcl_auth_step2_validdateques 							= context.getResourceId("id.tcl_auth_step2_validdateques");
		R.id.tcl_authpay_step1_bank_mblno 							= context.getResourceId("id.tcl_authpay_step1_bank_mblno");
		R.id.tcl_authpay_step1_cardType 							= context.getResourceId("id.tcl_authpay_step1_cardType");
		R.id.tcl_authpay_step1_card_question 						= context.getResourceId("id.tcl_authpay_step1_card_question");
		R.id.tcl_authpay_step1_mblno_question 						= context.getResourceId("id.tcl_authpay_step1_mblno_question");
		R.id.tcl_authpay_step1_validCode_img 						= context.getResourceId("id.tcl_authpay_step1_validCode_img");
		R.id.tcl_authpay_step1_valid_code 							= context.getResourceId("id.tcl_authpay_step1_valid_code");
		R.id.tcl_authpay_step2_back 								= context.getResourceId("id.tcl_authpay_step2_back");
		R.id.tcl_authpay_step2_confirm 								= context.getResourceId("id.tcl_authpay_step2_confirm");
		R.id.tcl_banks_country_lv 									= context.getResourceId("id.tcl_banks_country_lv");
		R.id.tcl_banks_country_progressBar 							= context.getResourceId("id.tcl_banks_country_progressBar");
		R.id.tcl_banks_country_tv 									= context.getResourceId("id.tcl_banks_country_tv");
		R.id.tcl_banks_country_tvend 								= context.getResourceId("id.tcl_banks_country_tvend");
		R.id.tcl_banquan 											= context.getResourceId("id.tcl_banquan");
		R.id.tcl_banquan_year 										= context.getResourceId("id.tcl_banquan_year");
		R.id.tcl_bar 												= context.getResourceId("id.tcl_bar");
		R.id.tcl_card_list_layout 									= context.getResourceId("id.tcl_card_list_layout");
		R.id.tcl_currency_type_tv 									= context.getResourceId("id.tcl_currency_type_tv");
		R.id.tcl_currency_type_val 									= context.getResourceId("id.tcl_currency_type_val");
		// The _b1/_b2 and _e1/_e2 suffixes belong to the names and are not loop counters. Nothing
		// in the method loops, and every field is written by its own explicit line.
		R.id.tcl_date_add_b1 										= context.getResourceId("id.tcl_date_add_b1");
		R.id.tcl_date_add_b2 										= context.getResourceId("id.tcl_date_add_b2");
		R.id.tcl_date_btn 											= context.getResourceId("id.tcl_date_btn");
		R.id.tcl_date_l1_e1 										= context.getResourceId("id.tcl_date_l1_e1");
		R.id.tcl_date_l1_e2 										= context.getResourceId("id.tcl_date_l1_e2");
		R.id.tcl_date_min_b1 										= context.getResourceId("id.tcl_date_min_b1");
		R.id.tcl_date_min_b2 										= context.getResourceId("id.tcl_date_min_b2");
		R.id.tcl_date_month_tv 										= context.getResourceId("id.tcl_date_month_tv");
		R.id.tcl_date_year_tv 										= context.getResourceId("id.tcl_date_year_tv");
		R.id.tcl_dialog3_confirm 									= context.getResourceId("id.tcl_dialog3_confirm");
		R.id.tcl_dialog3_info_img 									= context.getResourceId("id.tcl_dialog3_info_img");
		R.id.tcl_dialog3_text 										= context.getResourceId("id.tcl_dialog3_text");
		R.id.tcl_dialog_info_img 									= context.getResourceId("id.tcl_dialog_info_img");
		R.id.tcl_exitpay1 											= context.getResourceId("id.tcl_exitpay1");
		R.id.tcl_fastpay_step1_forget_password 						= context.getResourceId("id.tcl_fastpay_step1_forget_password");
		R.id.tcl_fastpay_step1_login_btn 							= context.getResourceId("id.tcl_fastpay_step1_login_btn");
		R.id.tcl_fastpay_step1_login_name 							= context.getResourceId("id.tcl_fastpay_step1_login_name");
		R.id.tcl_fastpay_step1_login_password 						= context.getResourceId("id.tcl_fastpay_step1_login_password");
		R.id.tcl_fastpay_step1_to_directpay 						= context.getResourceId("id.tcl_fastpay_step1_to_directpay");
		R.id.tcl_fastpay_step1_validCode_img 						= context.getResourceId("id.tcl_fastpay_step1_validCode_img");
		R.id.tcl_fastpay_step1_valid_code 							= context.getResourceId("id.tcl_fastpay_step1_valid_code");
		// The tcl_fastpay_step2_ group holds near-identical names such as card_type and
		// card_types, or validCode_img beside the step1 version. Each one is a separate field, and
		// a one-letter slip in the string would link the field to its neighbour's resource.
		R.id.tcl_fastpay_step2_back 								= context.getResourceId("id.tcl_fastpay_step2_back");
		R.id.tcl_fastpay_step2_card_img 							= context.getResourceId("id.tcl_fastpay_step2_card_img");
		R.id.tcl_fastpay_step2_card_type 							= context.getResourceId("id.tcl_fastpay_step2_card_type");
		R.id.tcl_fastpay_step2_card_types 							= context.getResourceId("id.tcl_fastpay_step2_card_types");
		R.id.tcl_fastpay_step2_confirm 								= context.getResourceId("id.tcl_fastpay_step2_confirm");
		R.id.tcl_fastpay_step2_list 								= context.getResourceId("id.tcl_fastpay_step2_list");
		R.id.tcl_fastpay_step2_mobile 								= context.getResourceId("id.tcl_fastpay_step2_mobile");
		R.id.tcl_fastpay_step2_mobile_mac 							= context.getResourceId("id.tcl_fastpay_step2_mobile_mac");
		R.id.tcl_fastpay_step2_mobile_no_text 						= context.getResourceId("id.tcl_fastpay_step2_mobile_no_text");
		R.id.tcl_fastpay_step2_picCode 								= context.getResourceId("id.tcl_fastpay_step2_picCode");
		R.id.tcl_fastpay_step2_shortMsgCode 						= context.getResourceId("id.tcl_fastpay_step2_shortMsgCode");
		R.id.tcl_fastpay_step2_shortMsgRepeatBtn 					= context.getResourceId("id.tcl_fastpay_step2_shortMsgRepeatBtn");
		R.id.tcl_fastpay_step2_usr_img 								= context.getResourceId("id.tcl_fastpay_step2_usr_img");
		R.id.tcl_fastpay_step2_usr_name 							= context.getResourceId("id.tcl_fastpay_step2_usr_name");
		R.id.tcl_fastpay_step2_usr_name_text 						= context.getResourceId("id.tcl_fastpay_step2_usr_name_text");
		R.id.tcl_fastpay_step2_v 									= context.getResourceId("id.tcl_fastpay_step2_v");
		R.id.tcl_fastpay_step2_validCode_img 						= context.getResourceId("id.tcl_fastpay_step2_validCode_img");
		R.id.tcl_fastpay_step2_welcome 								= context.getResourceId("id.tcl_fastpay_step2_welcome");
		R.id.tcl_fastpay_step2_welcome_text 						= context.getResourceId("id.tcl_fastpay_step2_welcome_text");
		R.id.tcl_flipper 											= context.getResourceId("id.tcl_flipper");
		R.id.tcl_has_account_btn 									= context.getResourceId("id.tcl_has_account_btn");
		R.id.tcl_indexview 											= context.getResourceId("id.tcl_indexview");
		R.id.tcl_jjk_ischecked 										= context.getResourceId("id.tcl_jjk_ischecked");
		// There are thirty numbered char buttons, 0 through 29, followed by confirm. Names sort by
		// character code, so btn_10 through btn_19 sit between btn_1 and btn_2. Check the group
		// for completeness by counting lines, not by reading the order.
		R.id.tcl_key_char_btn_0 									= context.getResourceId("id.tcl_key_char_btn_0");
		R.id.tcl_key_char_btn_1 									= context.getResourceId("id.tcl_key_char_btn_1");
		R.id.tcl_key_char_btn_10 									= context.getResourceId("id.tcl_key_char_btn_10");
		R.id.tcl_key_char_btn_11 									= context.getResourceId("id.tcl_key_char_btn_11");
		R.id.tcl_key_char_btn_12 									= context.getResourceId("id.tcl_key_char_btn_12");
		R.id.tcl_key_char_btn_13 									= context.getResourceId("id.tcl_key_char_btn_13");
		R.id.tcl_key_char_btn_14 									= context.getResourceId("id.tcl_key_char_btn_14");
		R.id.tcl_key_char_btn_15 									= context.getResourceId("id.tcl_key_char_btn_15");
		R.id.tcl_key_char_btn_16 									= context.getResourceId("id.tcl_key_char_btn_16");
		R.id.tcl_key_char_btn_17 									= context.getResourceId("id.tcl_key_char_btn_17");
		R.id.tcl_key_char_btn_18 									= context.getResourceId("id.tcl_key_char_btn_18");
		R.id.tcl_key_char_btn_19 									= context.getResourceId("id.tcl_key_char_btn_19");
		R.id.tcl_key_char_btn_2 									= context.getResourceId("id.tcl_key_char_btn_2");
		R.id.tcl_key_char_btn_20 									= context.getResourceId("id.tcl_key_char_btn_20");
		R.id.tcl_key_char_btn_21 									= context.getResourceId("id.tcl_key_char_btn_21");
		R.id.tcl_key_char_btn_22 									= context.getResourceId("id.tcl_key_char_btn_22");
		R.id.tcl_key_char_btn_23 									= context.getResourceId("id.tcl_key_char_btn_23");
		R.id.tcl_key_char_btn_24 									= context.getResourceId("id.tcl_key_char_btn_24");
		R.id.tcl_key_char_btn_25 									= context.getResourceId("id.tcl_key_char_btn_25");
		R.id.tcl_key_char_btn_26 									= context.getResourceId("id.tcl_key_char_btn_26");
		R.id.tcl_key_char_btn_27 									= context.getResourceId("id.tcl_key_char_btn_27");
		R.id.tcl_key_char_btn_28 									= context.getResourceId("id.tcl_key_char_btn_28");
		R.id.tcl_key_char_btn_29 									= context.getResourceId("id.tcl_key_char_btn_29");
		R.id.tcl_key_char_btn_3 									= context.getResourceId("id.tcl_key_char_btn_3");
		R.id.tcl_key_char_btn_4 									= context.getResourceId("id.tcl_key_char_btn_4");
		R.id.tcl_key_char_btn_5 									= context.getResourceId("id.tcl_key_char_btn_5");
		R.id.tcl_key_char_btn_6 									= context.getResourceId("id.tcl_key_char_btn_6");
		R.id.tcl_key_char_btn_7 									= context.getResourceId("id.tcl_key_char_btn_7");
		R.id.tcl_key_char_btn_8 									= context.getResourceId("id.tcl_key_char_btn_8");
		R.id.tcl_key_char_btn_9 									= context.getResourceId("id.tcl_key_char_btn_9");
		R.id.tcl_key_char_btn_confirm 								= context.getResourceId("id.tcl_key_char_btn_confirm");
		// There are twenty-six numbered letter buttons, 0 through 25, then UP and confirm. UP
		// sorts after 9 and before confirm because digits come before uppercase letters, and
		// uppercase letters come before lowercase, in character code.
		R.id.tcl_key_letter_btn_0 									= context.getResourceId("id.tcl_key_letter_btn_0");
		R.id.tcl_key_letter_btn_1 									= context.getResourceId("id.tcl_key_letter_btn_1");
		R.id.tcl_key_letter_btn_10 									= context.getResourceId("id.tcl_key_letter_btn_10");
		R.id.tcl_key_letter_btn_11 									= context.getResourceId("id.tcl_key_letter_btn_11");
		R.id.tcl_key_letter_btn_12 									= context.getResourceId("id.tcl_key_letter_btn_12");
		R.id.tcl_key_letter_btn_13 									= context.getResourceId("id.tcl_key_letter_btn_13");
		R.id.tcl_key_letter_btn_14 									= context.getResourceId("id.tcl_key_letter_btn_14");
		R.id.tcl_key_letter_btn_15 									= context.getResourceId("id.tcl_key_letter_btn_15");
		R.id.tcl_key_letter_btn_16 									= context.getResourceId("id.tcl_key_letter_btn_16");
		R.id.tcl_key_letter_btn_17 									= context.getResourceId("id.tcl_key_letter_btn_17");
		R.id.tcl_key_letter_btn_18 									= context.getResourceId("id.tcl_key_letter_btn_18");
		R.id.tcl_key_letter_btn_19 									= context.getResourceId("id.tcl_key_letter_btn_19");
		R.id.tcl_key_letter_btn_2 									= context.getResourceId("id.tcl_key_letter_btn_2");
		R.id.tcl_key_letter_btn_20 									= context.getResourceId("id.tcl_key_letter_btn_20");
		R.id.tcl_key_letter_btn_21 									= context.getResourceId("id.tcl_key_letter_btn_21");
		R.id.tcl_key_letter_btn_22 									= context.getResourceId("id.tcl_key_letter_btn_22");
		R.id.tcl_key_letter_btn_23 									= context.getResourceId("id.tcl_key_letter_btn_23");
		R.id.tcl_key_letter_btn_24 									= context.getResourceId("id.tcl_key_letter_btn_24");
		R.id.tcl_key_letter_btn_25 									= context.getResourceId("id.tcl_key_letter_btn_25");
		R.id.tcl_key_letter_btn_3 									= context.getResourceId("id.tcl_key_letter_btn_3");
		R.id.tcl_key_letter_btn_4 									= context.getResourceId("id.tcl_key_letter_btn_4");
		R.id.tcl_key_letter_btn_5 									= context.getResourceId("id.tcl_key_letter_btn_5");
		R.id.tcl_key_letter_btn_6 									= context.getResourceId("id.tcl_key_letter_btn_6");
		R.id.tcl_key_letter_btn_7 									= context.getResourceId("id.tcl_key_letter_btn_7");
		R.id.tcl_key_letter_btn_8 									= context.getResourceId("id.tcl_key_letter_btn_8");
		R.id.tcl_key_letter_btn_9 									= context.getResourceId("id.tcl_key_letter_btn_9");
		R.id.tcl_key_letter_btn_UP 									= context.getResourceId("id.tcl_key_letter_btn_UP");
		R.id.tcl_key_letter_btn_confirm 							= context.getResourceId("id.tcl_key_letter_btn_confirm");
		R.id.tcl_key_letter_lower_icon 								= context.getResourceId("id.tcl_key_letter_lower_icon");
		// There are ten numbered number buttons, 0 through 9, then confirm. With single digits
		// only, numeric order and character order agree, so this group reads in sequence.
		R.id.tcl_key_num_btn_0 										= context.getResourceId("id.tcl_key_num_btn_0");
		R.id.tcl_key_num_btn_1 										= context.getResourceId("id.tcl_key_num_btn_1");
		R.id.tcl_key_num_btn_2 										= context.getResourceId("id.tcl_key_num_btn_2");
		R.id.tcl_key_num_btn_3 										= context.getResourceId("id.tcl_key_num_btn_3");
		R.id.tcl_key_num_btn_4 										= context.getResourceId("id.tcl_key_num_btn_4");
		R.id.tcl_key_num_btn_5 										= context.getResourceId("id.tcl_key_num_btn_5");
		R.id.tcl_key_num_btn_6 										= context.getResourceId("id.tcl_key_num_btn_6");
		R.id.tcl_key_num_btn_7 										= context.getResourceId("id.tcl_key_num_btn_7");
		R.id.tcl_key_num_btn_8 										= context.getResourceId("id.tcl_key_num_btn_8");
		R.id.tcl_key_num_btn_9 										= context.getResourceId("id.tcl_key_num_btn_9");
		R.id.tcl_key_num_btn_confirm 								= context.getResourceId("id.tcl_key_num_btn_confirm");
		// The keyboard header, password, delete and title ids are separate from the keyboard
		// drawables above, even where the names look alike. Each id field gets its own "id."
		// lookup.
		R.id.tcl_keyboard_header 									= context.getResourceId("id.tcl_keyboard_header");
		R.id.tcl_keyboard_password 									= context.getResourceId("id.tcl_keyboard_password");
		R.id.tcl_keyboard_password_del 								= context.getResourceId("id.tcl_keyboard_password_del");
		R.id.tcl_keyboard_title_l 									= context.getResourceId("id.tcl_keyboard_title_l");
		R.id.tcl_keyboard_title_m 									= context.getResourceId("id.tcl_keyboard_title_m");
		R.id.tcl_keyboard_title_r 									= context.getResourceId("id.tcl_keyboard_title_r");
		R.id.tcl_loading_bar 										= context.getResourceId("id.tcl_loading_bar");
		// This field shares its name with R.drawable.tcl_loading_logo. The two are told apart only
		// by the type prefix in the string, so they receive different IDs from different calls.
		R.id.tcl_loading_logo 										= context.getResourceId("id.tcl_loading_logo");
		// Pairs such as _Text/_Value, _tv/_val and _text/plain name are distinct fields. Writing
		// one member of a pair never updates the other, so every member has its own line.
		R.id.tcl_merchantNameText 									= context.getResourceId("id.tcl_merchantNameText");
		R.id.tcl_merchantNameValue 									= context.getResourceId("id.tcl_merchantNameValue");
		R.id.tcl_order_no_tv 										= context.getResourceId("id.tcl_order_no_tv");
		R.id.tcl_order_no_val 										= context.getResourceId("id.tcl_order_no_val");
		R.id.tcl_order_time_tv 										= context.getResourceId("id.tcl_order_time_tv");
		R.id.tcl_order_time_val 									= context.getResourceId("id.tcl_order_time_val");
		R.id.tcl_order_type_tv 										= context.getResourceId("id.tcl_order_type_tv");
		R.id.tcl_order_type_val 									= context.getResourceId("id.tcl_order_type_val");
		R.id.tcl_payAmtText 										= context.getResourceId("id.tcl_payAmtText");
		R.id.tcl_payAmtValue 										= context.getResourceId("id.tcl_payAmtValue");
		// This one field uses the prefix tcl_pay_fail_ while its neighbours use tcl_pay_failed_.
		// The string copies each field name as it stands, and that keeps each lookup tied to its
		// own resource.
		R.id.tcl_pay_fail_v1 										= context.getResourceId("id.tcl_pay_fail_v1");
		R.id.tcl_pay_failed_back_mer 								= context.getResourceId("id.tcl_pay_failed_back_mer");
		R.id.tcl_pay_failed_img1 									= context.getResourceId("id.tcl_pay_failed_img1");
		R.id.tcl_pay_failed_inf 									= context.getResourceId("id.tcl_pay_failed_inf");
		R.id.tcl_pay_failed_next_btn 								= context.getResourceId("id.tcl_pay_failed_next_btn");
		R.id.tcl_pay_failed_reason 									= context.getResourceId("id.tcl_pay_failed_reason");
		R.id.tcl_pay_failed_reasontv 								= context.getResourceId("id.tcl_pay_failed_reasontv");
		R.id.tcl_pay_failed_relalayout 								= context.getResourceId("id.tcl_pay_failed_relalayout");
		R.id.tcl_pay_failed_result 									= context.getResourceId("id.tcl_pay_failed_result");
		R.id.tcl_pay_left_relayout 									= context.getResourceId("id.tcl_pay_left_relayout");
		// The tcl_pay_succ_ group spans 25 entries. Names ending in _text are separate resources
		// from the same name without the suffix, so each name is looked up on its own.
		R.id.tcl_pay_succ_back_mer 									= context.getResourceId("id.tcl_pay_succ_back_mer");
		R.id.tcl_pay_succ_linear 									= context.getResourceId("id.tcl_pay_succ_linear");
		R.id.tcl_pay_succ_merchant_name 							= context.getResourceId("id.tcl_pay_succ_merchant_name");
		R.id.tcl_pay_succ_merchant_name_text 						= context.getResourceId("id.tcl_pay_succ_merchant_name_text");
		R.id.tcl_pay_succ_next_btn 									= context.getResourceId("id.tcl_pay_succ_next_btn");
		R.id.tcl_pay_succ_order_date 								= context.getResourceId("id.tcl_pay_succ_order_date");
		R.id.tcl_pay_succ_order_date_text 							= context.getResourceId("id.tcl_pay_succ_order_date_text");
		R.id.tcl_pay_succ_order_detail 								= context.getResourceId("id.tcl_pay_succ_order_detail");
		R.id.tcl_pay_succ_order_detail_text 						= context.getResourceId("id.tcl_pay_succ_order_detail_text");
		R.id.tcl_pay_succ_order_info 								= context.getResourceId("id.tcl_pay_succ_order_info");
		R.id.tcl_pay_succ_order_no 									= context.getResourceId("id.tcl_pay_succ_order_no");
		R.id.tcl_pay_succ_order_no_text 							= context.getResourceId("id.tcl_pay_succ_order_no_text");
		R.id.tcl_pay_succ_pay_amt 									= context.getResourceId("id.tcl_pay_succ_pay_amt");
		R.id.tcl_pay_succ_pay_amt_text 								= context.getResourceId("id.tcl_pay_succ_pay_amt_text");
		R.id.tcl_pay_succ_relalayout 								= context.getResourceId("id.tcl_pay_succ_relalayout");
		R.id.tcl_pay_succ_result 									= context.getResourceId("id.tcl_pay_succ_result");
		R.id.tcl_pay_succ_result_text 								= context.getResourceId("id.tcl_pay_succ_result_text");
		R.id.tcl_pay_succ_right_img 								= context.getResourceId("id.tcl_pay_succ_right_img");
		R.id.tcl_pay_succ_tip_layout 								= context.getResourceId("id.tcl_pay_succ_tip_layout");
		R.id.tcl_pay_succ_tips 										= context.getResourceId("id.tcl_pay_succ_tips");
		R.id.tcl_pay_succ_v1 										= context.getResourceId("id.tcl_pay_succ_v1");
		R.id.tcl_pay_succ_v2 										= context.getResourceId("id.tcl_pay_succ_v2");
		R.id.tcl_pay_succ_v3 										= context.getResourceId("id.tcl_pay_succ_v3");
		R.id.tcl_pay_succ_v4 										= context.getResourceId("id.tcl_pay_succ_v4");
		R.id.tcl_pay_succ_v5 										= context.getResourceId("id.tcl_pay_succ_v5");
		R.id.tcl_payhead1_hide_layout 								= context.getResourceId("id.tcl_payhead1_hide_layout");
		R.id.tcl_pop_info_tv 										= context.getResourceId("id.tcl_pop_info_tv");
		R.id.tcl_right_order_info_btn 								= context.getResourceId("id.tcl_right_order_info_btn");
		R.id.tcl_right_show_order_btn 								= context.getResourceId("id.tcl_right_show_order_btn");
		// The safe_ques and self_define_ques names follow the same one-line-per-field rule. Adding
		// a field under these prefixes in R needs a matching line, or that field keeps its
		// build-time value.
		R.id.tcl_safe_ques 											= context.getResourceId("id.tcl_safe_ques");
		R.id.tcl_safe_ques_cancel 									= context.getResourceId("id.tcl_safe_ques_cancel");
		R.id.tcl_safe_ques_confirm 									= context.getResourceId("id.tcl_safe_ques_confirm");
		R.id.tcl_safe_ques_listv 									= context.getResourceId("id.tcl_safe_ques_listv");
		R.id.tcl_self_define_ques 									= context.getResourceId("id.tcl_self_define_ques");
		R.id.tcl_self_define_ques_tv 								= context.getResourceId("id.tcl_self_define_ques_tv");
		R.id.tcl_subank_bankname 									= context.getResourceId("id.tcl_subank_bankname");
		R.id.tcl_subank_country 									= context.getResourceId("id.tcl_subank_country");
		R.id.tcl_support_bank_country 								= context.getResourceId("id.tcl_support_bank_country");
		R.id.tcl_support_bank_scrollview 							= context.getResourceId("id.tcl_support_bank_scrollview");
		R.id.tcl_title_img2 										= context.getResourceId("id.tcl_title_img2");
		R.id.tcl_title_img3 										= context.getResourceId("id.tcl_title_img3");
		R.id.tcl_titleimg1 											= context.getResourceId("id.tcl_titleimg1");
		R.id.tcl_upay_add_bnkcard2_v2 								= context.getResourceId("id.tcl_upay_add_bnkcard2_v2");
		R.id.tcl_upay_f1_l1 										= context.getResourceId("id.tcl_upay_f1_l1");
		R.id.tcl_upay_f2_l2 										= context.getResourceId("id.tcl_upay_f2_l2");
		R.id.tcl_upay_f2_l3 										= context.getResourceId("id.tcl_upay_f2_l3");
		R.id.tcl_upay_reg_pact_btn 									= context.getResourceId("id.tcl_upay_reg_pact_btn");
		R.id.tcl_upay_reg_pact_line 								= context.getResourceId("id.tcl_upay_reg_pact_line");
		R.id.tcl_upay_reg_pact_scroll 								= context.getResourceId("id.tcl_upay_reg_pact_scroll");
		R.id.tcl_upay_reg_pact_title 								= context.getResourceId("id.tcl_upay_reg_pact_title");
		R.id.tcl_upay_reg_pact_wv 									= context.getResourceId("id.tcl_upay_reg_pact_wv");
		R.id.tcl_upay_safe_ques_v 									= context.getResourceId("id.tcl_upay_safe_ques_v");
		// Starts the tcl_usr_mng_ run, 114 consecutive entries and the largest group here. Full
		// rewrites cost one context lookup per line, and because of the early return that cost is
		// paid only while the sentinel differs.
		R.id.tcl_usr_mng_bind_card 									= context.getResourceId("id.tcl_usr_mng_bind_card");
		R.id.tcl_usr_mng_bind_card_img 								= context.getResourceId("id.tcl_usr_mng_bind_card_img");
		R.id.tcl_usr_mng_bind_card_val 								= context.getResourceId("id.tcl_usr_mng_bind_card_val");
		R.id.tcl_usr_mng_card_addbtn 								= context.getResourceId("id.tcl_usr_mng_card_addbtn");
		R.id.tcl_usr_mng_card_back 									= context.getResourceId("id.tcl_usr_mng_card_back");
		R.id.tcl_usr_mng_card_child1_layout 						= context.getResourceId("id.tcl_usr_mng_card_child1_layout");
		R.id.tcl_usr_mng_card_child2_layout 						= context.getResourceId("id.tcl_usr_mng_card_child2_layout");
		R.id.tcl_usr_mng_card_default_card 							= context.getResourceId("id.tcl_usr_mng_card_default_card");
		R.id.tcl_usr_mng_card_default_cardiv 						= context.getResourceId("id.tcl_usr_mng_card_default_cardiv");
		R.id.tcl_usr_mng_card_default_iv 							= context.getResourceId("id.tcl_usr_mng_card_default_iv");
		R.id.tcl_usr_mng_card_default_view 							= context.getResourceId("id.tcl_usr_mng_card_default_view");
		R.id.tcl_usr_mng_card_img 									= context.getResourceId("id.tcl_usr_mng_card_img");
		R.id.tcl_usr_mng_card_img2 									= context.getResourceId("id.tcl_usr_mng_card_img2");
		R.id.tcl_usr_mng_card_info 									= context.getResourceId("id.tcl_usr_mng_card_info");
		R.id.tcl_usr_mng_card_info2 								= context.getResourceId("id.tcl_usr_mng_card_info2");
		R.id.tcl_usr_mng_card_mng 									= context.getResourceId("id.tcl_usr_mng_card_mng");
		R.id.tcl_usr_mng_card_relative1 							= context.getResourceId("id.tcl_usr_mng_card_relative1");
		R.id.tcl_usr_mng_card_relative2 							= context.getResourceId("id.tcl_usr_mng_card_relative2");
		R.id.tcl_usr_mng_card_setdefault 							= context.getResourceId("id.tcl_usr_mng_card_setdefault");
		R.id.tcl_usr_mng_card_show_view 							= context.getResourceId("id.tcl_usr_mng_card_show_view");
		R.id.tcl_usr_mng_card_show_view2 							= context.getResourceId("id.tcl_usr_mng_card_show_view2");
		R.id.tcl_usr_mng_card_showinfo_img1 						= context.getResourceId("id.tcl_usr_mng_card_showinfo_img1");
		R.id.tcl_usr_mng_card_showinfo_img2 						= context.getResourceId("id.tcl_usr_mng_card_showinfo_img2");
		// The sort order puts unbind2 and unbind2_iv before unbind_iv because the digit 2 sorts
		// below the underscore. The position of a line has no effect on the result.
		R.id.tcl_usr_mng_card_unbind 								= context.getResourceId("id.tcl_usr_mng_card_unbind");
		R.id.tcl_usr_mng_card_unbind2 								= context.getResourceId("id.tcl_usr_mng_card_unbind2");
		R.id.tcl_usr_mng_card_unbind2_iv 							= context.getResourceId("id.tcl_usr_mng_card_unbind2_iv");
		R.id.tcl_usr_mng_card_unbind_iv 							= context.getResourceId("id.tcl_usr_mng_card_unbind_iv");
		R.id.tcl_usr_mng_card_unbind_view 							= context.getResourceId("id.tcl_usr_mng_card_unbind_view");
		R.id.tcl_usr_mng_card_unbind_view2 							= context.getResourceId("id.tcl_usr_mng_card_unbind_view2");
		R.id.tcl_usr_mng_icon_img 									= context.getResourceId("id.tcl_usr_mng_icon_img");
		R.id.tcl_usr_mng_mblno 										= context.getResourceId("id.tcl_usr_mng_mblno");
		R.id.tcl_usr_mng_mblno_back 								= context.getResourceId("id.tcl_usr_mng_mblno_back");
		R.id.tcl_usr_mng_mblno_confirm 								= context.getResourceId("id.tcl_usr_mng_mblno_confirm");
		R.id.tcl_usr_mng_mblno_mbl 									= context.getResourceId("id.tcl_usr_mng_mblno_mbl");
		R.id.tcl_usr_mng_mblno_mblno 								= context.getResourceId("id.tcl_usr_mng_mblno_mblno");
		R.id.tcl_usr_mng_mblno_mng 									= context.getResourceId("id.tcl_usr_mng_mblno_mng");
		R.id.tcl_usr_mng_mblno_newmblno 							= context.getResourceId("id.tcl_usr_mng_mblno_newmblno");
		R.id.tcl_usr_mng_mblno_shortMsgBtn 							= context.getResourceId("id.tcl_usr_mng_mblno_shortMsgBtn");
		R.id.tcl_usr_mng_mblno_shortMsgCode 						= context.getResourceId("id.tcl_usr_mng_mblno_shortMsgCode");
		R.id.tcl_usr_mng_mblno_u 									= context.getResourceId("id.tcl_usr_mng_mblno_u");
		R.id.tcl_usr_mng_mblno_usr 									= context.getResourceId("id.tcl_usr_mng_mblno_usr");
		R.id.tcl_usr_mng_mblno_usriv 								= context.getResourceId("id.tcl_usr_mng_mblno_usriv");
		R.id.tcl_usr_mng_mblno_v 									= context.getResourceId("id.tcl_usr_mng_mblno_v");
		R.id.tcl_usr_mng_mobile 									= context.getResourceId("id.tcl_usr_mng_mobile");
		R.id.tcl_usr_mng_mobileno 									= context.getResourceId("id.tcl_usr_mng_mobileno");
		R.id.tcl_usr_mng_mobileno_val 								= context.getResourceId("id.tcl_usr_mng_mobileno_val");
		R.id.tcl_usr_mng_pass_back 									= context.getResourceId("id.tcl_usr_mng_pass_back");
		R.id.tcl_usr_mng_pass_confirm 								= context.getResourceId("id.tcl_usr_mng_pass_confirm");
		R.id.tcl_usr_mng_pass_confirmpass 							= context.getResourceId("id.tcl_usr_mng_pass_confirmpass");
		R.id.tcl_usr_mng_pass_mbl 									= context.getResourceId("id.tcl_usr_mng_pass_mbl");
		R.id.tcl_usr_mng_pass_mblno 								= context.getResourceId("id.tcl_usr_mng_pass_mblno");
		R.id.tcl_usr_mng_pass_newpass 								= context.getResourceId("id.tcl_usr_mng_pass_newpass");
		R.id.tcl_usr_mng_pass_oldpass 								= context.getResourceId("id.tcl_usr_mng_pass_oldpass");
		R.id.tcl_usr_mng_pass_shortMsgCode 							= context.getResourceId("id.tcl_usr_mng_pass_shortMsgCode");
		R.id.tcl_usr_mng_pass_shortmsgBtn 							= context.getResourceId("id.tcl_usr_mng_pass_shortmsgBtn");
		R.id.tcl_usr_mng_password_mng 								= context.getResourceId("id.tcl_usr_mng_password_mng");
		// The lone tcl_usr_mng_reg comes first, then the reg2_ and reg3_ groups, and the reg_
		// entries come last. Digits sort before the underscore in character code.
		R.id.tcl_usr_mng_reg 										= context.getResourceId("id.tcl_usr_mng_reg");
		R.id.tcl_usr_mng_reg2_ans 									= context.getResourceId("id.tcl_usr_mng_reg2_ans");
		R.id.tcl_usr_mng_reg2_anstxt 								= context.getResourceId("id.tcl_usr_mng_reg2_anstxt");
		R.id.tcl_usr_mng_reg2_back 									= context.getResourceId("id.tcl_usr_mng_reg2_back");
		R.id.tcl_usr_mng_reg2_finish 								= context.getResourceId("id.tcl_usr_mng_reg2_finish");
		R.id.tcl_usr_mng_reg2_safe_ques 							= context.getResourceId("id.tcl_usr_mng_reg2_safe_ques");
		R.id.tcl_usr_mng_reg2_safe_questxt 							= context.getResourceId("id.tcl_usr_mng_reg2_safe_questxt");
		R.id.tcl_usr_mng_reg2_show_ques 							= context.getResourceId("id.tcl_usr_mng_reg2_show_ques");
		R.id.tcl_usr_mng_reg2_show_view 							= context.getResourceId("id.tcl_usr_mng_reg2_show_view");
		R.id.tcl_usr_mng_reg2_wel 									= context.getResourceId("id.tcl_usr_mng_reg2_wel");
		R.id.tcl_usr_mng_reg2_weltxt 								= context.getResourceId("id.tcl_usr_mng_reg2_weltxt");
		R.id.tcl_usr_mng_reg3_backmerbtn 							= context.getResourceId("id.tcl_usr_mng_reg3_backmerbtn");
		R.id.tcl_usr_mng_reg3_gxtv 									= context.getResourceId("id.tcl_usr_mng_reg3_gxtv");
		R.id.tcl_usr_mng_reg3_img1 									= context.getResourceId("id.tcl_usr_mng_reg3_img1");
		R.id.tcl_usr_mng_reg3_img2 									= context.getResourceId("id.tcl_usr_mng_reg3_img2");
		R.id.tcl_usr_mng_reg3_inf 									= context.getResourceId("id.tcl_usr_mng_reg3_inf");
		R.id.tcl_usr_mng_reg3_uname 								= context.getResourceId("id.tcl_usr_mng_reg3_uname");
		R.id.tcl_usr_mng_reg3_unametv 								= context.getResourceId("id.tcl_usr_mng_reg3_unametv");
		R.id.tcl_usr_mng_reg3_v1 									= context.getResourceId("id.tcl_usr_mng_reg3_v1");
		R.id.tcl_usr_mng_reg3_v2 									= context.getResourceId("id.tcl_usr_mng_reg3_v2");
		R.id.tcl_usr_mng_reg3_wel 									= context.getResourceId("id.tcl_usr_mng_reg3_wel");
		R.id.tcl_usr_mng_reg3_weltv 								= context.getResourceId("id.tcl_usr_mng_reg3_weltv");
		R.id.tcl_usr_mng_reg_backmer 								= context.getResourceId("id.tcl_usr_mng_reg_backmer");
		R.id.tcl_usr_mng_reg_conf_tv 								= context.getResourceId("id.tcl_usr_mng_reg_conf_tv");
		R.id.tcl_usr_mng_reg_confpswd 								= context.getResourceId("id.tcl_usr_mng_reg_confpswd");
		R.id.tcl_usr_mng_reg_left_img 								= context.getResourceId("id.tcl_usr_mng_reg_left_img");
		R.id.tcl_usr_mng_reg_nextbtn 								= context.getResourceId("id.tcl_usr_mng_reg_nextbtn");
		R.id.tcl_usr_mng_reg_pswd 									= context.getResourceId("id.tcl_usr_mng_reg_pswd");
		R.id.tcl_usr_mng_reg_pswd_tv 								= context.getResourceId("id.tcl_usr_mng_reg_pswd_tv");
		R.id.tcl_usr_mng_reg_tv1 									= context.getResourceId("id.tcl_usr_mng_reg_tv1");
		R.id.tcl_usr_mng_reg_tv2 									= context.getResourceId("id.tcl_usr_mng_reg_tv2");
		R.id.tcl_usr_mng_reg_tv3 									= context.getResourceId("id.tcl_usr_mng_reg_tv3");
		R.id.tcl_usr_mng_reg_uname_tv 								= context.getResourceId("id.tcl_usr_mng_reg_uname_tv");
		R.id.tcl_usr_mng_reg_usrname 								= context.getResourceId("id.tcl_usr_mng_reg_usrname");
		R.id.tcl_usr_mng_reg_v1 									= context.getResourceId("id.tcl_usr_mng_reg_v1");
		// The reset1_ and reset2_ groups differ only by that digit. Both the field name and the
		// string carry it, and they must agree for the field to receive its own resource's ID.
		R.id.tcl_usr_mng_reset1_back 								= context.getResourceId("id.tcl_usr_mng_reset1_back");
		R.id.tcl_usr_mng_reset1_mblno 								= context.getResourceId("id.tcl_usr_mng_reset1_mblno");
		R.id.tcl_usr_mng_reset1_mobilemac 							= context.getResourceId("id.tcl_usr_mng_reset1_mobilemac");
		R.id.tcl_usr_mng_reset1_next 								= context.getResourceId("id.tcl_usr_mng_reset1_next");
		R.id.tcl_usr_mng_reset1_shortmsg_btn 						= context.getResourceId("id.tcl_usr_mng_reset1_shortmsg_btn");
		R.id.tcl_usr_mng_reset1_usrname 							= context.getResourceId("id.tcl_usr_mng_reset1_usrname");
		R.id.tcl_usr_mng_reset1_validcode 							= context.getResourceId("id.tcl_usr_mng_reset1_validcode");
		R.id.tcl_usr_mng_reset1_validcode_img 						= context.getResourceId("id.tcl_usr_mng_reset1_validcode_img");
		R.id.tcl_usr_mng_reset2_anstxt 								= context.getResourceId("id.tcl_usr_mng_reset2_anstxt");
		R.id.tcl_usr_mng_reset2_back 								= context.getResourceId("id.tcl_usr_mng_reset2_back");
		R.id.tcl_usr_mng_reset2_finish 								= context.getResourceId("id.tcl_usr_mng_reset2_finish");
		R.id.tcl_usr_mng_reset2_pass 								= context.getResourceId("id.tcl_usr_mng_reset2_pass");
		R.id.tcl_usr_mng_reset2_pass_con 							= context.getResourceId("id.tcl_usr_mng_reset2_pass_con");
		R.id.tcl_usr_mng_reset2_safe_ques 							= context.getResourceId("id.tcl_usr_mng_reset2_safe_ques");
		R.id.tcl_usr_mng_reset2_safe_ques_tv 						= context.getResourceId("id.tcl_usr_mng_reset2_safe_ques_tv");
		R.id.tcl_usr_mng_reset2_uname 								= context.getResourceId("id.tcl_usr_mng_reset2_uname");
		R.id.tcl_usr_mng_reset2_uname_tv 							= context.getResourceId("id.tcl_usr_mng_reset2_uname_tv");
		R.id.tcl_usr_mng_usr_name 									= context.getResourceId("id.tcl_usr_mng_usr_name");
		R.id.tcl_usr_mng_usr_name_val 								= context.getResourceId("id.tcl_usr_mng_usr_name_val");
		R.id.tcl_usr_mng_v1 										= context.getResourceId("id.tcl_usr_mng_v1");
		R.id.tcl_usr_mng_v3 										= context.getResourceId("id.tcl_usr_mng_v3");
		R.id.tcl_usr_mng_welcome 									= context.getResourceId("id.tcl_usr_mng_welcome");
		R.id.tcl_usr_mng_welcome_val 								= context.getResourceId("id.tcl_usr_mng_welcome_val");
		R.id.tcl_xyk_ischecked 										= context.getResourceId("id.tcl_xyk_ischecked");
		// This is the last id entry. It sorts after all the tcl_ names because "te" comes after
		// "tc" in character code.
		R.id.testbtn 												= context.getResourceId("id.testbtn");
		// Starts the 43 layout fields with the same field-to-string rule. As with every other
		// field, code elsewhere sees the new value only if it reads the field after this line has
		// run.
		R.layout.main 												= context.getResourceId("layout.main");
		// The layout names spell add_bankcard while the id names above spell add_bnkcard. Each
		// string copies the spelling of its own field.
		R.layout.tcl_upay_add_bankcard_step1 						= context.getResourceId("layout.tcl_upay_add_bankcard_step1");
		R.layout.tcl_upay_add_bankcard_step2 						= context.getResourceId("layout.tcl_upay_add_bankcard_step2");
		R.layout.tcl_upay_add_bankcard_step3 						= context.getResourceId("layout.tcl_upay_add_bankcard_step3");
		R.layout.tcl_upay_auth_pay_step1 							= context.getResourceId("layout.tcl_upay_auth_pay_step1");
		R.layout.tcl_upay_auth_pay_step2 							= context.getResourceId("layout.tcl_upay_auth_pay_step2");
		R.layout.tcl_upay_card_info 								= context.getResourceId("layout.tcl_upay_card_info");
		R.layout.tcl_upay_child_frame 								= context.getResourceId("layout.tcl_upay_child_frame");
		R.layout.tcl_upay_date_dialog 								= context.getResourceId("layout.tcl_upay_date_dialog");
		R.layout.tcl_upay_fast_pay_step1 							= context.getResourceId("layout.tcl_upay_fast_pay_step1");
		R.layout.tcl_upay_fast_pay_step2 							= context.getResourceId("layout.tcl_upay_fast_pay_step2");
		R.layout.tcl_upay_frame 									= context.getResourceId("layout.tcl_upay_frame");
		R.layout.tcl_upay_index 									= context.getResourceId("layout.tcl_upay_index");
		// Four keyboard layouts follow: char, header, letter and num. Each is looked up by its own
		// name.
		R.layout.tcl_upay_keyboard_char_layout 						= context.getResourceId("layout.tcl_upay_keyboard_char_layout");
		R.layout.tcl_upay_keyboard_header_layout 					= context.getResourceId("layout.tcl_upay_keyboard_header_layout");
		R.layout.tcl_upay_keyboard_letter_layout 					= context.getResourceId("layout.tcl_upay_keyboard_letter_layout");
		R.layout.tcl_upay_keyboard_num_layout 						= context.getResourceId("layout.tcl_upay_keyboard_num_layout");
		R.layout.tcl_upay_main 										= context.getResourceId("layout.tcl_upay_main");
		R.layout.tcl_upay_mydialog1 								= context.getResourceId("layout.tcl_upay_mydialog1");
		R.layout.tcl_upay_mydialog2 								= context.getResourceId("layout.tcl_upay_mydialog2");
		R.layout.tcl_upay_mydialog3 								= context.getResourceId("layout.tcl_upay_mydialog3");
		R.layout.tcl_upay_order_info_top 							= context.getResourceId("layout.tcl_upay_order_info_top");
		R.layout.tcl_upay_overlay_pop 								= context.getResourceId("layout.tcl_upay_overlay_pop");
		R.layout.tcl_upay_pay_failed 								= context.getResourceId("layout.tcl_upay_pay_failed");
		R.layout.tcl_upay_pay_success 								= context.getResourceId("layout.tcl_upay_pay_success");
		R.layout.tcl_upay_plugin_layout 							= context.getResourceId("layout.tcl_upay_plugin_layout");
		R.layout.tcl_upay_safe_ques_dialog 							= context.getResourceId("layout.tcl_upay_safe_ques_dialog");
		R.layout.tcl_upay_safe_ques_list_layout 					= context.getResourceId("layout.tcl_upay_safe_ques_list_layout");
		R.layout.tcl_upay_simple_spinner 							= context.getResourceId("layout.tcl_upay_simple_spinner");
		R.layout.tcl_upay_spinner_dropdown_item 					= context.getResourceId("layout.tcl_upay_spinner_dropdown_item");
		R.layout.tcl_upay_subank_country_list_layout 				= context.getResourceId("layout.tcl_upay_subank_country_list_layout");
		R.layout.tcl_upay_subank_other_list_layout 					= context.getResourceId("layout.tcl_upay_subank_other_list_layout");
		R.layout.tcl_upay_support_bank 								= context.getResourceId("layout.tcl_upay_support_bank");
		R.layout.tcl_upay_usr_mng_bind_card 						= context.getResourceId("layout.tcl_upay_usr_mng_bind_card");
		R.layout.tcl_upay_usr_mng_fast_reg1 						= context.getResourceId("layout.tcl_upay_usr_mng_fast_reg1");
		R.layout.tcl_upay_usr_mng_fast_reg2 						= context.getResourceId("layout.tcl_upay_usr_mng_fast_reg2");
		R.layout.tcl_upay_usr_mng_fast_reg3 						= context.getResourceId("layout.tcl_upay_usr_mng_fast_reg3");
		R.layout.tcl_upay_usr_mng_pass_reset1 						= context.getResourceId("layout.tcl_upay_usr_mng_pass_reset1");
		R.layout.tcl_upay_usr_mng_pass_reset2 						= context.getResourceId("layout.tcl_upay_usr_mng_pass_reset2");
		R.layout.tcl_upay_usr_mng_reg_pact 							= context.getResourceId("layout.tcl_upay_usr_mng_reg_pact");
		R.layout.tcl_upay_usr_mng_step1 							= context.getResourceId("layout.tcl_upay_usr_mng_step1");
		R.layout.tcl_upay_usr_mng_update_mblno 						= context.getResourceId("layout.tcl_upay_usr_mng_update_mblno");
		R.layout.tcl_upay_usr_mng_update_pswd 						= context.getResourceId("layout.tcl_upay_usr_mng_update_pswd");
		// This single raw field is the last write. After it, all 568 listed fields hold the values
		// the context reported, and the sentinel makes later calls return early.
		R.raw.tcl_upay_user 										= context.getResourceId("raw.tcl_upay_user");
		
		// The end message is reached only after every assignment has returned. A log showing the
		// start and middle messages without this one means the run stopped partway, even though
		// the sentinel had already been updated.
		Log.d(TAG, "---------处理R.java 结束-------");
		
	}
}
