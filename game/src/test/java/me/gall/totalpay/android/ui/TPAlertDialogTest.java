/*
 * Robolectric tests of TPAlertDialog. Each test starts a real Activity, gets the dialog through
 * getInstance with a title and message, then sets buttons and sticky text, calls show, and checks
 * the package-visible view fields. Button listeners record their names in clicked, so the tests
 * can check which listeners ran and in what order.
 */
package me.gall.totalpay.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import me.gall.totalpay.android.persist.TPSharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TPAlertDialogTest {
	private Activity activity;
	private TPAlertDialog dialog;
	/**
	 * JUnit creates a new test instance for each test, so this list starts empty every time.
	 */
	private final List<String> clicked = new ArrayList<String>();

	@Before
	public void setUp() {
		// setup() runs the activity through create, start and resume before the dialog is built on
		// it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = TPAlertDialog.getInstance(activity);
		dialog.setTitle("支付");
		dialog.setMessage("hello");
	}

	private View.OnClickListener record(final String name) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked.add(name);
			}
		};
	}

	@Test
	public void showsItsTextsAndButtonsAndEachButtonRunsItsListener() {
		dialog.setStickMsg("call 123");
		dialog.setStickMsgEnable(true);
		dialog.setPositiveButton("ok", record("ok"));
		dialog.setNegativeButton("no", record("no"));
		dialog.show();

		assertEquals("支付", dialog.mTitleView.getText().toString());
		// The message and sticky text are joined by "\n\r\n", so "hello" and "call 123" become
		// "hello\n\r\ncall 123".
		assertEquals("hello\n\r\ncall 123", dialog.mContentTextView.getText().toString());
		assertEquals("ok", dialog.mPositiveBtn.getText().toString());
		assertEquals("no", dialog.mNegativeBtn.getText().toString());
		assertEquals(View.VISIBLE, dialog.mNegativeBtn.getVisibility());
		dialog.mPositiveBtn.performClick();
		dialog.mNegativeBtn.performClick();
		// ArrayList.toString gives "[ok, no]" only if both listeners ran, positive first.
		assertEquals("[ok, no]", clicked.toString());
		// The images come from the assets.
		assertTrue(((View) dialog.mTitleView.getParent().getParent()).getBackground() instanceof NinePatchDrawable);
		assertNotNull(dialog.mTitleView.getBackground());
		assertNotNull(dialog.mPositiveBtn.getBackground().getCurrent());
	}

	@Test
	public void aBlankStickyTextIsTheCommonServiceHintShownOnceAfterAReshow() {
		TPSharedPreferencesManager.getInstance(activity).getCommonMsgs().edit()
				.putString("tp_msg_costom_service", "客服 123").commit();
		// A sticky text of only a space is replaced by the stored "tp_msg_costom_service" value.
		// The expected text shows that hint once, even after onConfigurationChanged rebuilds the
		// content.
		dialog.setStickMsg(" ");
		dialog.setStickMsgEnable(true);
		dialog.show();
		dialog.onConfigurationChanged();
		assertEquals("hello\n\r\n客服 123", dialog.mContentTextView.getText().toString());
	}

	@Test
	public void withOnlyTheLeftButtonTheRightIsHiddenAndTheLeftDismisses() {
		// Even with a null listener, the test expects a click on this button to dismiss the
		// dialog.
		dialog.setPositiveButton("ok", null);
		dialog.show();
		assertEquals(View.GONE, dialog.mNegativeBtn.getVisibility());
		assertTrue(dialog.mDialog.isShowing());
		dialog.mPositiveBtn.performClick();
		assertFalse(dialog.mDialog.isShowing());
	}

	@Test
	public void theButtonsStandSideBySide() {
		dialog.setPositiveButton("ok", null);
		dialog.setNegativeButton("no", null);
		dialog.show();
		View row = (View) dialog.mPositiveBtn.getParent();
		// The row is measured at exactly 600 px wide, and its height is left free. Layout then
		// gives getLeft and getRight real values.
		row.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		row.layout(0, 0, 600, row.getMeasuredHeight());
		Button left = dialog.mPositiveBtn, right = dialog.mNegativeBtn;
		assertTrue(left.getRight() <= right.getLeft());
		// The left gap must equal the right gap within 1 px. For example, if the right button ends
		// at 590, the left one must start at about 10.
		assertEquals(600 - right.getRight(), left.getLeft(), 1);
	}
}
