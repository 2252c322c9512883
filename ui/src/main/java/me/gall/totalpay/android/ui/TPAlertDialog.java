/*
 * Shows a modal alert whose layout is built in code instead of inflated. Callers get the shared
 * instance for an Activity context, set the title, the message, optional sticky text and up to two
 * buttons, then call show. show creates an AlertDialog and installs the RelativeLayout returned by
 * get_tp_alert_dialog as its window content. It then copies the view references that the builder
 * stored in fields and fills them from the stored settings. Settings live on the instance, so
 * onConfigurationChanged can reuse them to rebuild the dialog, and the context is held in a static
 * field shared with getInstance.
 */
package me.gall.totalpay.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import me.gall.totalpay.android.UtilLegacy;
import me.gall.totalpay.android.persist.TPSharedPreferencesManager;

public class TPAlertDialog {
	private static TPAlertDialog instance;
	/**
	 * Static so getInstance can compare it with the requested context; show casts it to Activity,
	 * so it must be one.
	 */
	static Context mContext;
	Button mNegativeBtn;
	Button mPositiveBtn;
	ScrollView mMainScrollView;
	TextView mTitleView;
	TextView mContentTextView;
	/**
	 * Resets the message to empty and turns the sticky text off; other settings start null, and
	 * cancelable starts true from its field initializer.
	 */
	private TPAlertDialog(Context context) {
		mContext = context;
		mContentMsg = "";
		mStickMsgEnabled = false;
	}

	/**
	 * The cached instance is kept only while the same context object is passed; a different
	 * context, compared by reference, replaces it and discards all earlier settings.
	 */
	public static TPAlertDialog getInstance(Context context) {
		if (instance == null||mContext!=context) {
			instance = new TPAlertDialog(context);
		}
		
		return instance;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	/**
	 * Sets the left button. The listener may be null, in which case show substitutes one that only
	 * dismisses. Without a message, the left button keeps its built-in text and gets no listener.
	 */
	public void setPositiveButton(String msg,
			View.OnClickListener defaultListener) {
		mPositiveButtonListener = defaultListener;
		mPositiveBtnMsg = msg;
	}

	/**
	 * Sets the right button, with the same null-listener substitution as setPositiveButton.
	 */
	public void setNegativeButton(String msg,
			View.OnClickListener defaultListener) {
		mNegativeButtonListener = defaultListener;
		mNegativeBtnMsg = msg;
	}

	public void setMessage(String msg) {
		this.mContentMsg = msg;
	}

	public void setCancelable(boolean cancelable) {
		
		this.mCancelable = cancelable;
	}
	
	public void show(){
		// Precondition: mContext is an Activity, otherwise the cast throws ClassCastException.
		// Nothing is shown while that Activity is finishing.
		if(!((Activity)mContext).isFinishing()){
			mDialog = new AlertDialog.Builder(mContext).create();
			
			
			
			mDefaultListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					mDialog.dismiss();
				}
			};
			
			// The dialog is shown before its window content is replaced, so the custom layout
			// takes the place of the builder's default view; cancelable is applied to the live
			// dialog.
			mDialog.show();
			mDialog.setCancelable(mCancelable);
			window = mDialog.getWindow();
			// Builds a fresh view tree on every call, so a rebuild after rotation picks up the
			// current orientation; the builder leaves its views in the tp_ fields copied below.
			window.setContentView(get_tp_alert_dialog(mContext));
			mMainScrollView = tp_main_scrollview;
			mTitleView = tp_alert_title;
			mContentTextView = tp_alert_content;
			mPositiveBtn = tp_alert_left_btn;
			mNegativeBtn = tp_alert_right_btn;
			
			
			if (mTitle != null) {
				mTitleView.setText(mTitle);
			}
			
			// Appends onto a local copy, so a later show starts again from the plain message.
			String mContentMsg = this.mContentMsg;
			if(mStickMsgEnabled){
				mContentMsg+="\n\r\n"+mStickMsg;
			}
			if(mContentMsg!=null){
				mContentTextView.setText(mContentMsg);
				String newString;
				try {
					// Encoding to gb2312 and decoding as iso-8859-1 turns each byte into one char,
					// so the length is the gb2312 byte count: 120 CJK characters give 240, while
					// ASCII counts 1 each.
					newString = new String(mContentMsg.getBytes("gb2312"), "iso-8859-1");
					Log.d(UtilLegacy.getLogName(getClass()), "content length:"+newString.length());
					// Over 200 bytes, the scroll view gets a fixed height of 200dp, or 150dp when
					// the screen is no taller than it is wide. At density 2.0 that is 400 or 300
					// pixels. Shorter text keeps WRAP_CONTENT.
					if(newString.length()>200){
						int height = 200;
						if(mContext.getResources().getDisplayMetrics().heightPixels <= mContext.getResources().getDisplayMetrics().widthPixels){
							height = 150;
						}
						RelativeLayout.LayoutParams tp_main_scrollview_params= new RelativeLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								(int) (height*mContext.getResources().getDisplayMetrics().density)
								);
				        // The new LayoutParams replace the builder's, so the BELOW rule on the
				        // title bar (id 11) must be repeated, or the scroll view would move to the
				        // top over the title.
				        tp_main_scrollview_params.addRule(RelativeLayout.BELOW, 11);
				        mMainScrollView.setLayoutParams(tp_main_scrollview_params);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
			}
			
			// The left button carries the positive settings.
			if (mPositiveBtnMsg != null) {
				mPositiveBtn.setText(mPositiveBtnMsg);
				
				mPositiveBtn
						.setOnClickListener(mPositiveButtonListener == null ? mDefaultListener
								: mPositiveButtonListener);
				
			}
			// The right button shows only when a negative message is set.
			if (mNegativeBtnMsg != null) {
				mNegativeBtn.setText(mNegativeBtnMsg);

				mNegativeBtn
						.setOnClickListener(mNegativeButtonListener == null ? mDefaultListener
								: mNegativeButtonListener);

			} else {
				mNegativeBtn.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Requires an earlier show that created mDialog.
	 */
	public void dismiss(){
		mDialog.dismiss();
	}
	
	String mStickMsg;
	/**
	 * Null or blank input falls back to the tp_msg_costom_service entry of the shared common
	 * messages, or to an empty string if that entry is absent.
	 */
	public void setStickMsg(String msg){
		if(msg==null||msg.trim().equals("")){
			mStickMsg = TPSharedPreferencesManager.getInstance(mContext).getCommonMsgs().getString("tp_msg_costom_service", "");
		}else{
			this.mStickMsg = msg;
		}
	}
	
	boolean mStickMsgEnabled;
	/**
	 * When enabled, show appends the sticky text to the message after a blank line.
	 */
	public void setStickMsgEnable(boolean isEnabled){
		this.mStickMsgEnabled = isEnabled;
	}

	/**
	 * Meant for the Activity's configuration-change handling: a showing dialog is dismissed and
	 * rebuilt from the stored settings, while a hidden one is left alone.
	 */
	public void onConfigurationChanged() {
		if(mDialog!=null&&mDialog.isShowing()){
			mDialog.dismiss();
			show();
		}
		
	}

	View.OnClickListener mDefaultListener;
	Dialog mDialog;
	Window window;
	View.OnClickListener mNegativeButtonListener;
	View.OnClickListener mPositiveButtonListener;
	String mPositiveBtnMsg;
	String mNegativeBtnMsg;
	String mContentMsg;
	String mTitle;
	boolean mCancelable = true;

	/**
	 * Builds the view tree: a title bar (id 11), a scroll view (id 12) below it holding the
	 * content text, and a button row below that. The dialog is 320dp wide in landscape and 280dp
	 * otherwise. Views are saved in fields for show to read, and the ids are what the BELOW,
	 * LEFT_OF and RIGHT_OF rules refer to.
	 */
	private RelativeLayout get_tp_alert_dialog(Context context) {
		Configuration mConfiguration = context.getResources()
				.getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; // 获取屏幕方向
		boolean isLand = false;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			isLand = true;
		}
		RelativeLayout tp_alert_dialog = new RelativeLayout(context);
		RelativeLayout.LayoutParams tp_alert_dialog_params = new RelativeLayout.LayoutParams(
				UtilLegacy.dip2px(context, isLand ? 320 : 280),
				LayoutParams.WRAP_CONTENT);
		tp_alert_dialog.setLayoutParams(tp_alert_dialog_params);
		
		tp_alert_dialog.setBackgroundDrawable(UtilLegacy.getDrawableFor9(context, "tp_alert_bg_lib.9.png"));
		{
			RelativeLayout tp_alert_title_bar = new RelativeLayout(context);
			tp_alert_title_bar.setId(11);
			RelativeLayout.LayoutParams tp_alert_title_bar_params = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, UtilLegacy.dip2px(context, 48));
			tp_alert_title_bar_params
					.setMargins(UtilLegacy.dip2px(context, 0),
							UtilLegacy.dip2px(context, 0),
							UtilLegacy.dip2px(context, 0),
							UtilLegacy.dip2px(context, 0));
			tp_alert_title_bar.setLayoutParams(tp_alert_title_bar_params);
			tp_alert_title_bar.setGravity(Gravity.TOP);
			tp_alert_title_bar.setPadding(UtilLegacy.dip2px(context, 0),
					UtilLegacy.dip2px(context, 0),
					UtilLegacy.dip2px(context, 0),
					UtilLegacy.dip2px(context, 0));
			ImageView alert_title_left_img = new ImageView(context);
			// Ids 111 and 112 let the title text be placed between the two corner images by the
			// rules below.
			alert_title_left_img.setId(111);
			RelativeLayout.LayoutParams alert_title_left_img_params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			alert_title_left_img_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			alert_title_left_img_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			alert_title_left_img.setLayoutParams(alert_title_left_img_params);
			alert_title_left_img.setBackgroundDrawable(UtilLegacy.getDrawable(context, "tp_alert_title_bg_round_left.png"));
			ImageView alert_title_right_img = new ImageView(context);
			alert_title_right_img.setId(112);
			RelativeLayout.LayoutParams alert_title_right_img_params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			alert_title_right_img_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			alert_title_right_img_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			alert_title_right_img.setLayoutParams(alert_title_right_img_params);
			alert_title_right_img.setBackgroundDrawable(UtilLegacy.getDrawable(context, "tp_alert_title_bg_round_right.png"));
			{
				tp_alert_title = new TextView(
						context);
				RelativeLayout.LayoutParams tp_alert_title_params = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				tp_alert_title_params.setMargins(
						UtilLegacy.dip2px(context, 0),
						UtilLegacy.dip2px(context, 0),
						UtilLegacy.dip2px(context, 0),
						UtilLegacy.dip2px(context, 0));
				tp_alert_title_params.addRule(RelativeLayout.LEFT_OF, 112);
				tp_alert_title_params.addRule(RelativeLayout.RIGHT_OF, 111);
				tp_alert_title.setLayoutParams(tp_alert_title_params);
				tp_alert_title.setBackgroundDrawable(UtilLegacy.getDrawable(
						context, "tp_alert_title_bg_center.png"));
				tp_alert_title.setGravity(Gravity.CENTER); // android:gravity方式是改变TextView内容的对齐方式
				tp_alert_title.setPadding(UtilLegacy.dip2px(context, 0),
						UtilLegacy.dip2px(context, 0),
						UtilLegacy.dip2px(context, 0),
						UtilLegacy.dip2px(context, 0));
				// The title size is fixed here; show only changes its text.
				tp_alert_title.setTextSize(24);
			}
			tp_alert_title_bar.addView(alert_title_left_img);
			tp_alert_title_bar.addView(alert_title_right_img);
			tp_alert_title_bar.addView(tp_alert_title);
			tp_alert_dialog.addView(tp_alert_title_bar);
		}
		{
			// show replaces these LayoutParams when the message is long.
			tp_main_scrollview = new ScrollView(context);
			tp_main_scrollview.setId(12);
			RelativeLayout.LayoutParams tp_main_scrollview_params = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tp_main_scrollview_params.addRule(RelativeLayout.BELOW, 11);
			tp_main_scrollview.setLayoutParams(tp_main_scrollview_params);
			{
				tp_alert_content = new TextView(
						context);
				RelativeLayout.LayoutParams tp_alert_content_params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				tp_alert_content.setLayoutParams(tp_alert_content_params);
				// The content is centred horizontally and padded 18dp on every side inside the
				// scroll view.
				tp_alert_content.setGravity(Gravity.CENTER_HORIZONTAL);
				tp_alert_content.setPadding(UtilLegacy.dip2px(context, 18),
						UtilLegacy.dip2px(context, 18),
						UtilLegacy.dip2px(context, 18),
						UtilLegacy.dip2px(context, 18));
				tp_alert_content.setTextColor(Color.parseColor("#555553"));
				tp_alert_content.setTextSize(18);
			}
			tp_main_scrollview.addView(tp_alert_content);
			tp_alert_dialog.addView(tp_main_scrollview);
		}
		{
			RelativeLayout tp_alert_btns = new RelativeLayout(context);
			RelativeLayout.LayoutParams tp_alert_btns_params = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, UtilLegacy.dip2px(context, 70));
			// The row sits under the scroll view (id 12), so its position follows the content
			// height.
			tp_alert_btns_params.addRule(RelativeLayout.BELOW, 12);
			tp_alert_btns_params.topMargin = UtilLegacy.dip2px(context, 5);
			tp_alert_btns.setLayoutParams(tp_alert_btns_params);
			// Padding is 1dp at the sides in landscape and 10dp in portrait, with 15dp at the
			// bottom.
			tp_alert_btns.setGravity(Gravity.CENTER);
			tp_alert_btns
					.setPadding(
							UtilLegacy.dip2px(context, isLand ? 1 : 10),
							UtilLegacy.dip2px(context, 0),
							UtilLegacy.dip2px(context, isLand ? 1 : 10),
							UtilLegacy.dip2px(context, 15)
							);
			{
				// Both buttons are 120dp wide in landscape and 130dp otherwise, 50dp tall, with
				// 10dp margins on their facing sides.
				tp_alert_left_btn = new Button(context);
				tp_alert_left_btn.setId(13);
				RelativeLayout.LayoutParams tp_alert_left_btn_params = new RelativeLayout.LayoutParams(
						UtilLegacy.dip2px(context, isLand ? 120 : 130),
						UtilLegacy.dip2px(context, 50));
				tp_alert_left_btn_params.rightMargin = UtilLegacy.dip2px(
						context, 10);
				tp_alert_left_btn_params.topMargin = UtilLegacy.dip2px(context,
						0);
				tp_alert_left_btn_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				tp_alert_left_btn.setLayoutParams(tp_alert_left_btn_params);
				tp_alert_left_btn.setGravity(Gravity.CENTER);
				tp_alert_left_btn.setFocusableInTouchMode(true);
				tp_alert_left_btn.setBackgroundDrawable(UtilLegacy.getSelector(context,
						"tp_img_button_pressed.png",
						"tp_img_button_normal.png"));
				tp_alert_left_btn.setTextColor(Color.parseColor("#ff787878"));
				tp_alert_left_btn.setTextSize(19);
				// show overwrites this text when a positive message is set.
				tp_alert_left_btn.setText("顶顶顶顶");
			}
			{
				tp_alert_right_btn = new Button(context);
				RelativeLayout.LayoutParams tp_alert_right_btn_params = new RelativeLayout.LayoutParams(
						UtilLegacy.dip2px(context, isLand ? 120 : 130),
						UtilLegacy.dip2px(context, 50));
				tp_alert_right_btn_params.leftMargin = UtilLegacy
						.dip2px(context, 10);
				tp_alert_right_btn_params.topMargin = UtilLegacy.dip2px(
						context, 0);
				tp_alert_right_btn_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				tp_alert_right_btn_params.addRule(RelativeLayout.RIGHT_OF, 13);
				tp_alert_right_btn.setLayoutParams(tp_alert_right_btn_params);
				tp_alert_right_btn.setGravity(Gravity.CENTER);

				tp_alert_right_btn.setBackgroundDrawable(UtilLegacy.getSelector(
						context, "tp_img_button_pressed.png",
						"tp_img_button_normal.png"));

				tp_alert_right_btn
						.setTextColor(Color.parseColor("#ff787878"));
				tp_alert_right_btn.setTextSize(19);
				// show overwrites this text, or hides the button when no negative message is set.
				tp_alert_right_btn.setText("111");
			}
			tp_alert_btns.addView(tp_alert_left_btn);
			tp_alert_btns.addView(tp_alert_right_btn);
			tp_alert_dialog.addView(tp_alert_btns);
		}
		return tp_alert_dialog;
	}

	// 标题
	TextView tp_alert_title;
	// 内容
	TextView tp_alert_content;
	// 左侧按钮
	Button tp_alert_left_btn;
	// 右侧按钮
	Button tp_alert_right_btn;
	// scroll父容器
	ScrollView tp_main_scrollview;
	
}
