/*
 * Rewrites on-screen text through one ArbLang object: onCreate builds a default one, setLayoutLang
 * swaps in a caller's object and walks a view tree, and the getLang overloads pass single strings
 * to the same object. The setElement overloads call each other recursively, going down only
 * through LinearLayout, ScrollView, FrameLayout, TabHost and TabWidget containers. Each Button or
 * TextView found inside a LinearLayout has its text replaced with lang.langToLang of that text.
 * Error reports a failure on the UI thread and appends it to the static log in ArbLangSetting.
 */
package com.dalvevex.arblanguage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;

public class ArbLangActivity extends ArbBaseAdmob {
	/**
	 * Null until onCreate runs, so getLang and setElement fail if called earlier; setLayoutLang
	 * replaces it.
	 */
	public ArbLang lang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lang = new ArbLang(this);
	}

	public void setLayoutLang(ArbLang language, LinearLayout layout) {
		// Assigned before the walk so that the walk and later getLang calls use the same object.
		lang = language;
		setElement(layout);
	}

	public String getLang(String text) {
		return lang.langToLang(text);
	}

	public String getLang(int id) {
		return lang.langToLang(id);
	}

	public String getLang(ArbLang.TConvertType type, String text) {
		return lang.langToLang(type, text);
	}

	public void setElement(ScrollView scroll) {
		try {
			View v;
			int count = scroll.getChildCount();
			for (int i = 0; i < count; i++) {
				v = scroll.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setElement(layoutHold);
				}
			}
		} catch (Exception e) {
		}
	}

	public void setElement(TabHost tab) {
		try {
			View v;
			int count = tab.getChildCount();
			for (int i = 0; i < count; i++) {
				v = tab.getChildAt(i);
				if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setElement(tabHold);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setElement(frameHold);
				}
			}
		} catch (Exception e) {
		}
	}

	public void setElement(TabWidget tab) {
		try {
			View v;
			int count = tab.getChildCount();
			for (int i = 0; i < count; i++) {
				v = tab.getChildAt(i);
				if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setElement(frameHold);
				}
			}
		} catch (Exception e) {
		}
	}

	public void setElement(FrameLayout frame) {
		try {
			View v;
			int count = frame.getChildCount();
			for (int i = 0; i < count; i++) {
				v = frame.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setElement(layoutHold);
				}
			}
		} catch (Exception e) {
		}
	}

	public void setElement(LinearLayout layout) {
		// Any exception ends the loop over this container's remaining children and is dropped.
		// Each nested call has its own catch, so a failure deep in the tree does not stop the
		// parent's other children.
		try {
			View v;
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				v = layout.getChildAt(i);
				// TabHost is tested before FrameLayout, and TabWidget before LinearLayout, because
				// each subclasses the later type and would otherwise miss its own overload.
				if (v instanceof TabHost) {
					TabHost tabHold = (TabHost) v;
					setElement(tabHold);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setElement(frameHold);
				} else if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setElement(tabHold);
				} else if (v instanceof ScrollView) {
					ScrollView scrollHold = (ScrollView) v;
					setElement(scrollHold);
				} else if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setElement(layoutHold);
				} else if (v instanceof Button) {
					Button button = (Button) v;
					String text = button.getText().toString();
					button.setText(lang.langToLang(text));
				} else if (v instanceof TextView) {
					TextView textView = (TextView) v;
					String text = textView.getText().toString();
					textView.setText(lang.langToLang(text));
				}
			}
		} catch (Exception e) {
		}
	}

	public void Error(final String mes, final Exception e) {
		Error(mes, e, true);
	}

	public void Error(final String mes, final Exception e, final boolean isMes) {
		// Posted to the UI thread so callers on worker threads can use showMes. The three log
		// lines are appended even when isMes is false. A failure inside, such as a null e, skips
		// the remaining steps.
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (isMes) {
						showMes("Error: " + mes);
						showMes(e.getMessage());
					}
					ArbLangSetting.addMes("Error: " + mes);
					ArbLangSetting.addMes(e.getMessage());
					ArbLangSetting.addMes("-------------------------------");
				} catch (Exception e1) {
				}
			}
		});
	}
}
