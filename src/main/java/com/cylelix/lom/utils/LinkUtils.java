/*
 * Turns URLs in a TextView's text into tappable spans and reports taps back to the caller.
 * autoLink marks each match of a pattern with a SensibleUrlSpan and installs a
 * SensibleLinkMovementMethod. On each touch release the movement method records whether a span was
 * hit and which URL it held, and the view's click listener reads that record to call either
 * onLinkClicked or onClicked.
 */
package com.cylelix.lom.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cylelix.lom.utils.openUrl.OpenUrlManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkUtils {

	public interface OnClickListener
    {
        void onLinkClicked(final String link);
        void onClicked();
    }

	public static void autoLink(final TextView textView, OnClickListener onClickListener, final View.OnLongClickListener onLongClickListener) {
		autoLink(textView, onClickListener, onLongClickListener, null);
	}

	public static void autoLink(final TextView textView, OnClickListener onClickListener, final View.OnLongClickListener onLongClickListener, final String urlPattern) {

		String inputText = textView.getText().toString();
		// Empty text leaves the view untouched: no spans, movement method or listeners are
		// installed.
		if (TextUtils.isEmpty(textView.getText()))
		{
			return;
		}

		final Spannable textSpan = new SpannableString(textView.getText());
		Pattern pattern = TextUtils.isEmpty(urlPattern)?Patterns.WEB_URL:Pattern.compile(urlPattern);
		Matcher matcher = pattern.matcher(inputText);
		while (matcher.find()) {
			// Only capturing group 1 is linked, so a custom urlPattern needs at least one group;
			// without one, start(1) throws IndexOutOfBoundsException.
			int start = matcher.start(1);
			int end = matcher.end(1);

			textSpan.setSpan(new SensibleUrlSpan(matcher.group(1), pattern), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(textSpan, TextView.BufferType.SPANNABLE);
		final SensibleLinkMovementMethod sensibleLinkMovemenLinkMovementMethod = new SensibleLinkMovementMethod();
		textView.setMovementMethod(sensibleLinkMovemenLinkMovementMethod);
		if( onClickListener != null ) {
			textView.setOnClickListener(v -> {
                if(sensibleLinkMovemenLinkMovementMethod.isLinkClicked())
                {
                    onClickListener.onLinkClicked(sensibleLinkMovemenLinkMovementMethod.getClickedLink());
                }
                else
                {
                    onClickListener.onClicked();
                }
            });
		}
		if( onLongClickListener != null ) {
			textView.setOnLongClickListener(onLongClickListener);
		}
	}

	static class SensibleLinkMovementMethod extends LinkMovementMethod {

        private String mClickedLink;
		private boolean mLinkClicked;

		@Override
		public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
			int action = event.getAction();

			if (action == MotionEvent.ACTION_UP) {
				// State is reset on each release, so a tap outside any link does not keep the
				// result of an earlier link tap.
				mLinkClicked = false;
				mClickedLink = null;
				int x = (int) event.getX();
				int y = (int) event.getY();

				// The touch point is moved into text layout coordinates: a tap at x = 120 with 16
				// px of total left padding and no horizontal scroll becomes x = 104 before the
				// line and character offset are looked up.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

				// Only the first span at the offset is considered, and only a SensibleUrlSpan
				// counts; any other tap goes to LinkMovementMethod and false is returned.
				if (link.length != 0 && link[0] instanceof SensibleUrlSpan) {

					SensibleUrlSpan span = (SensibleUrlSpan) link[0];
					mLinkClicked = span.onClickSpan(widget);
                    mClickedLink = span.getURL();
					return mLinkClicked;
				}
			}
			super.onTouchEvent(widget, buffer, event);
			return false;
		}

		public boolean isLinkClicked()
		{
			return mLinkClicked;
		}

        public String getClickedLink() {
            return mClickedLink;
        }
    }

	static class SensibleUrlSpan extends URLSpan {
		private Pattern mPattern;

		public SensibleUrlSpan(String url, final Pattern pattern) {
			super(url);
			this.mPattern = pattern;
		}

		public boolean onClickSpan(View widget) {
            // matches() requires the whole URL to fit the pattern, which is stricter than the
            // find() used when the span was created; when it fails nothing opens and the tap is
            // not counted as a link click.
            boolean successfulMatch = this.mPattern.matcher(getURL()).matches();
            if (successfulMatch) {
                onClick(widget);
            }
			return successfulMatch;
		}

        @Override
        public void onClick(final View widget) {
			Context ctx = widget.getContext();

			OpenUrlManager.sharedInstance().showInChromeCustomTabsIfAvailable(ctx, getURL(), null, true, true, false);
		}
	}
}
