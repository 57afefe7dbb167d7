/*
 * Restyles an existing view tree in two separate recursive walks that go down through the same
 * container types as ArbLangActivity.setElement. The color walk replaces each LinearLayout's solid
 * background color using a table of source-to-target pairs, and gives plain buttons the first
 * pair's target color. The size walk applies a small, medium or large system text appearance to
 * text widgets while keeping their text colors. The public entry points look up a LinearLayout by
 * id in an activity or a dialog and start the walk there.
 */
package com.dalvevex.arblanguage;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class ArbStyleActivity extends ArbLangActivity {
	public enum TypeSize {
		Small, Medium, Large,
	}

	/**
	 * One source-to-target color pair resolved from color resource ids. An id of 0 leaves that
	 * color at 0, which matches layouts whose background is not a solid color.
	 */
	public static class ColorLayout {
		public int colorSource = 0;
		public int colorTarget = 0;

		public ColorLayout(Activity activity, int source, int target) {
			if (source != 0)
				colorSource = activity.getResources().getColor(source);
			if (target != 0)
				colorTarget = activity.getResources().getColor(target);
		}
	}

	/**
	 * Each container overload forwards only the child types it expects; any other child type is
	 * ignored.
	 */
	private void setColorLayout(ScrollView scroll, ColorLayout[] colorLayout) {
		try {
			View v;
			int count = scroll.getChildCount();
			for (int i = 0; i < count; i++) {
				v = scroll.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setColorLayout(layoutHold, colorLayout);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setColorLayout(TabHost tab, ColorLayout[] colorLayout) {
		try {
			View v;
			int count = tab.getChildCount();
			for (int i = 0; i < count; i++) {
				v = tab.getChildAt(i);
				if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setColorLayout(tabHold, colorLayout);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setColorLayout(frameHold, colorLayout);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setColorLayout(TabWidget tab, ColorLayout[] colorLayout) {
		try {
			View v;
			int count = tab.getChildCount();
			for (int i = 0; i < count; i++) {
				v = tab.getChildAt(i);
				if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setColorLayout(frameHold, colorLayout);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setColorLayout(FrameLayout frame, ColorLayout[] colorLayout) {
		try {
			View v;
			int count = frame.getChildCount();
			for (int i = 0; i < count; i++) {
				v = frame.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setColorLayout(layoutHold, colorLayout);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setColorLayoutValue(LinearLayout layout,
			ColorLayout[] colorLayout) {
		// The color is read as 0 unless the background is a ColorDrawable. Every pair is checked
		// without stopping, so when pairs share a source the last one wins. The comparison always
		// uses the original color, so pairs do not chain: with {red→blue, blue→green}, a red
		// layout ends up blue, not green.
		try {
			int color = 0;
			Drawable background = layout.getBackground();
			if (background instanceof ColorDrawable)
				color = ((ColorDrawable) background).getColor();

			for (int c = 0; c < colorLayout.length; c++)
				if (colorLayout[c].colorSource == color)
					layout.setBackgroundColor(colorLayout[c].colorTarget);
		} catch (Exception e) {
		}
	}

	private void setColorLayout(LinearLayout layout, ColorLayout[] colorLayout) {
		try {
			View v;
			// The layout's own background is recolored before its children; nested LinearLayouts
			// are handled as the recursion reaches them.
			setColorLayoutValue(layout, colorLayout);
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				v = layout.getChildAt(i);
				if (v instanceof TabHost) {
					TabHost tabHold = (TabHost) v;
					setColorLayout(tabHold, colorLayout);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setColorLayout(frameHold, colorLayout);
				} else if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setColorLayout(tabHold, colorLayout);
				} else if (v instanceof ScrollView) {
					ScrollView scrollHold = (ScrollView) v;
					setColorLayout(scrollHold, colorLayout);
				} else if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setColorLayout(layoutHold, colorLayout);
				} else if (v instanceof RadioButton) {

				} else if (v instanceof CheckBox) {

				} else if (v instanceof RadioGroup) {

				} else if (v instanceof Button) {
					// Reached only for buttons that are neither RadioButton nor CheckBox, which
					// the empty branches above leave alone. The button gets
					// colorLayout[0].colorTarget whatever its current color, and an empty array
					// throws here.
					Button button = (Button) v;
					try {
						// Failures are ignored so one button cannot stop the walk.
						button.setBackgroundColor(colorLayout[0].colorTarget);
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public void setColorLayout(ArbLangActivity activity, int id,
			ColorLayout[] colorLayout) {
		// If no view has this id, the null layout fails inside the walk's own catch and nothing
		// changes. A view that is not a LinearLayout throws ClassCastException to the caller; the
		// same holds for the other three entry points.
		LinearLayout layout = (LinearLayout) activity.findViewById(id);
		setColorLayout(layout, colorLayout);
	}

	public void setColorLayout(Dialog dialog, int id, ColorLayout[] colorLayout) {
		LinearLayout layout = (LinearLayout) dialog.findViewById(id);
		setColorLayout(layout, colorLayout);
	}

	private void setSizeLayout(ScrollView scroll, TypeSize typeSize) {
		try {
			View v;
			int count = scroll.getChildCount();
			for (int i = 0; i < count; i++) {
				v = scroll.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setSizeLayout(layoutHold, typeSize);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setSizeLayout(TabWidget tab, TypeSize typeSize) {
		try {
			View v;
			int count = tab.getChildCount();
			for (int i = 0; i < count; i++) {
				v = tab.getChildAt(i);
				if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setSizeLayout(frameHold, typeSize);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setSizeLayout(FrameLayout frame, TypeSize typeSize) {
		try {
			View v;
			int count = frame.getChildCount();
			for (int i = 0; i < count; i++) {
				v = frame.getChildAt(i);
				if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setSizeLayout(layoutHold, typeSize);
				}
			}
		} catch (Exception e) {
		}
	}

	private void setSizeLayout(TabHost tab, TypeSize typeSize) {
		try {
			View v;
			int count = tab.getChildCount();
			for (int i = 0; i < count; i++) {
				v = tab.getChildAt(i);
				if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setSizeLayout(tabHold, typeSize);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setSizeLayout(frameHold, typeSize);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the color walk, this walk never touches backgrounds. Each widget's own try keeps one
	 * failure from ending the loop over its other children.
	 */
	private void setSizeLayout(LinearLayout layout, TypeSize typeSize) {
		try {
			View v;
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				v = layout.getChildAt(i);
				if (v instanceof TabHost) {
					TabHost tabHold = (TabHost) v;
					setSizeLayout(tabHold, typeSize);
				} else if (v instanceof FrameLayout) {
					FrameLayout frameHold = (FrameLayout) v;
					setSizeLayout(frameHold, typeSize);
				} else if (v instanceof TabWidget) {
					TabWidget tabHold = (TabWidget) v;
					setSizeLayout(tabHold, typeSize);
				} else if (v instanceof ScrollView) {
					ScrollView scrollHold = (ScrollView) v;
					setSizeLayout(scrollHold, typeSize);
				} else if (v instanceof LinearLayout) {
					LinearLayout layoutHold = (LinearLayout) v;
					setSizeLayout(layoutHold, typeSize);

				} else if (v instanceof RadioButton) {
					RadioButton radioButton = (RadioButton) v;
					try {
						// setTextAppearance also sets the text color from the style, so the
						// current colors are saved first and restored afterwards. A null typeSize
						// applies no style but still reapplies the saved colors.
						ColorStateList colors = radioButton.getTextColors();
						if (typeSize == TypeSize.Large)
							radioButton
									.setTextAppearance(this,
											android.R.style.TextAppearance_Large);
						else if (typeSize == TypeSize.Medium)
							radioButton
									.setTextAppearance(this,
											android.R.style.TextAppearance_Medium);
						else if (typeSize == TypeSize.Small)
							radioButton
									.setTextAppearance(this,
											android.R.style.TextAppearance_Small);
						radioButton.setTextColor(colors);
					} catch (Exception e) {
					}
				} else if (v instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) v;
					try {
						ColorStateList colors = checkBox.getTextColors();
						if (typeSize == TypeSize.Large)
							checkBox.setTextAppearance(this,
									android.R.style.TextAppearance_Large);
						else if (typeSize == TypeSize.Medium)
							checkBox.setTextAppearance(this,
									android.R.style.TextAppearance_Medium);
						else if (typeSize == TypeSize.Small)
							checkBox.setTextAppearance(this,
									android.R.style.TextAppearance_Small);
						checkBox.setTextColor(colors);
					} catch (Exception e) {
					}
				} else if (v instanceof RadioGroup) {

				} else if (v instanceof Button) {
					Button button = (Button) v;
					try {
						ColorStateList colors = button.getTextColors();
						if (typeSize == TypeSize.Large)
							button.setTextAppearance(this,
									android.R.style.TextAppearance_Large);
						else if (typeSize == TypeSize.Medium)
							button.setTextAppearance(this,
									android.R.style.TextAppearance_Medium);
						else if (typeSize == TypeSize.Small)
							button.setTextAppearance(this,
									android.R.style.TextAppearance_Small);
						button.setTextColor(colors);
					} catch (Exception e) {
					}
				} else if (v instanceof TextView) {
					// Plain TextViews share setSizeTextView, while Buttons, RadioButtons and
					// CheckBoxes repeat the same steps inline. Unlike the color walk, this walk
					// does change RadioButtons and CheckBoxes.
					TextView textView = (TextView) v;
					setSizeTextView(textView, typeSize);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Public so that a single TextView can be resized outside a walk; this activity is the context
	 * used to resolve the style.
	 */
	public void setSizeTextView(TextView textView, TypeSize typeSize) {
		try {
			ColorStateList colors = textView.getTextColors();
			if (typeSize == TypeSize.Large)
				textView.setTextAppearance(this,
						android.R.style.TextAppearance_Large);
			else if (typeSize == TypeSize.Medium)
				textView.setTextAppearance(this,
						android.R.style.TextAppearance_Medium);
			else if (typeSize == TypeSize.Small)
				textView.setTextAppearance(this,
						android.R.style.TextAppearance_Small);
			textView.setTextColor(colors);
		} catch (Exception e) {
		}
	}

	public void setSizeLayout(ArbLangActivity activity, int id,
			TypeSize typeSize) {
		LinearLayout layout = (LinearLayout) activity.findViewById(id);
		setSizeLayout(layout, typeSize);
	}

	public void setSizeLayout(Dialog dialog, int id, TypeSize typeSize) {
		LinearLayout layout = (LinearLayout) dialog.findViewById(id);
		setSizeLayout(layout, typeSize);
	}
}
