/*
 * Builds a themed dialog from dlg_base_layout. Callers set an optional title, message, detail
 * text, custom content view, up to three buttons, colors, listeners, animation and a width or
 * height given as a share of the screen. The Builder only records these values, except that
 * setContentView(int) inflates its view at once. create applies them in a fixed order: theme,
 * cancel flags, window size and animation, then text views, the custom view, button layout,
 * content and listeners. Each text part or button is shown or hidden depending on whether its
 * value is null.
 */
package com.norlano.scf.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlano.scf.R;

/**
 * The dialog class only passes the theme to Dialog; all layout work happens in Builder.create.
 */
public class BaseDialog extends Dialog {
	
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters store a value and return this for chaining. Apart from setContentView(int), nothing
     * is resolved against the layout until create, so the order of setter calls does not matter.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String detial;
        private String confirm_btnText;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private String neutral_btnText;
        private DialogInterface.OnClickListener neutral_btnClickListener;
        private String cancel_btnText;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnKeyListener keyListener;
        /**
         * The color fields hold color resource ids, not ARGB values. create passes them to
         * getResources().getColor, and 0 means the layout's own color is kept.
         */
        private int titleColor;
		private int messageColor;
		private int detialColor;
		private int confirmColor;
		private int neutralColor;
		private int cancelColor;
        /**
         * theme and animationStyle also treat 0 as unset. Theme 0 selects BaseDialogTheme_Defalut,
         * and animationStyle 0 leaves the window's default animation.
         */
        private int animationStyle;
        private int theme;
        private View contentView;
        /**
         * By default the back key cancels the dialog and a touch outside does not.
         */
        private boolean backCancle = true;
        private boolean touchCancle = false;
        private BaseDialog dialog;
        // 宽度百分比
    	private double widthPercent = 0.75;
    	/**
    	 * With the default 0.0, create leaves the window height as the theme sets it.
    	 */
    	private double heightPercent = 0.0;
        

        /**
         * The Activity is kept as a Context for string lookups, inflation and constructing the
         * dialog.
         */
        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setCancelable (boolean cancelable){
            this.backCancle = cancelable;
            return this;
        }

        public Builder setTouchCancle (boolean touchCancle){
            this.touchCancle = touchCancle;
            return this;
        }

        public Builder setTitle(int title) {
            // The string is resolved immediately, using the context given to the constructor.
            this.title = (String) context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getString(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        
        public Builder setDetial(int detial) {
        	this.detial = (String) context.getString(detial);
        	return this;
        }


        public Builder setDetial(String detial) {
        	this.detial = detial;
        	return this;
        }

        public Builder setContentView(final int layoutResId) {
        	// The view is inflated right away with no parent, so it gets layout params only when
        	// create adds it to the addview frame.
        	this.contentView = View.inflate(context, layoutResId, null);
            return this;
        }

        public Builder setContentView(final View v) {
            this.contentView = v;
            return this;
        }
        
        public Builder setTitleColor(final int titleColor) {
            this.titleColor = titleColor;
            return this;
        }
        
        public Builder setMessageColor(final int messageColor) {
        	this.messageColor = messageColor;
        	return this;
        }
        
        public Builder setDetialColor(final int detialColor) {
        	this.detialColor = detialColor;
        	return this;
        }
        
        public Builder setConfirmColor(final int confirmColor) {
        	this.confirmColor = confirmColor;
        	return this;
        }
        
        public Builder setCancelColor(final int cancelColor) {
        	this.cancelColor = cancelColor;
        	return this;
        }
        
        public Builder setNeutralColor(final int neutralColor) {
        	this.neutralColor = neutralColor;
        	return this;
        }

		/**
		 * Every button setter stores its text and listener together; passing a null listener is
		 * allowed, and create then makes that button simply dismiss.
		 */
		public Builder setPositiveButton(int confirm_btnText, DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence, so it is converted to a String and any styling is
            // dropped.
            this.confirm_btnText = context.getText(confirm_btnText).toString();
            this.confirm_btnClickListener = listener;
            return this;
        }

		public Builder setPositiveButton(String confirm_btnText, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

		public Builder setNegativeButton(int cancel_btnText, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = context.getText(cancel_btnText).toString();
            this.cancel_btnClickListener = listener;
            return this;
        }

		public Builder setNegativeButton(String cancel_btnText, DialogInterface.OnClickListener listener) {
			this.cancel_btnText = cancel_btnText;
			this.cancel_btnClickListener = listener;
			return this;
		}

		public Builder setNeutralButton(int neutral_btnText, DialogInterface.OnClickListener listener) {
			this.neutral_btnText = context.getText(neutral_btnText).toString();
			this.neutral_btnClickListener = listener;
			return this;
		}

		public Builder setNeutralButton(String neutral_btnText, DialogInterface.OnClickListener listener) {
			this.neutral_btnText = neutral_btnText;
			this.neutral_btnClickListener = listener;
			return this;
		}
		
		public Builder setOnShowListener(DialogInterface.OnShowListener showListener) {
			this.showListener = showListener;
			return this;
		}
		
		public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
			this.dismissListener = dismissListener;
			return this;
		}
		
		public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
			this.cancelListener = cancelListener;
			return this;
		}
		
		public Builder setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
			this.keyListener = keyListener;
			return this;
		}
		
		public Builder setAnimationStyle(int animationStyle) {
			this.animationStyle = animationStyle;
			return this;
		}
		
		public Builder setWidthPercent(double widthPercent) {
			this.widthPercent = widthPercent;
			return this;
		}
		
		public Builder setHeightPercent(double heightPercent) {
			this.heightPercent = heightPercent;
			return this;
		}
		
		/**
		 * Returns the view stored by setContentView, so callers can look up its children before or
		 * after create.
		 */
		public View getContentView() {
			return this.contentView;
		}
		
		/**
		 * Every call builds a new dialog and stores it in the dialog field. Each dialog's button
		 * callbacks act on that dialog only, even after a later create.
		 */
		public BaseDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final BaseDialog dialog;
			if(theme == 0)
				dialog = new BaseDialog(context,R.style.BaseDialogTheme_Defalut);
			else
				dialog = new BaseDialog(context,theme);
			this.dialog = dialog;


			View layout = inflater.inflate(R.layout.dlg_base_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			dialog.setCancelable(backCancle);
			// These two flags are independent: with the defaults, back cancels the dialog while an
			// outside tap does nothing.
			dialog.setCanceledOnTouchOutside(touchCancle);
			
			//弹出对话框
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			// Width example: on a display 1080 pixels wide with widthPercent 0.75, 1080 × 0.75 =
			// 810.0, which the int cast turns into 810. The cast truncates fractional results.
			lp.width = (int) (dialogWindow.getWindowManager()
					.getDefaultDisplay().getWidth() * widthPercent);
			// Height is set only for a positive share. For example, 0.5 on a display 1920 pixels
			// high gives 960; otherwise the window keeps its default height.
			if (heightPercent > 0) {
				lp.height = (int) (dialogWindow.getWindowManager()
						.getDefaultDisplay().getHeight() * heightPercent);
			}
			dialogWindow.setAttributes(lp); // 宽高百分比
			
			if(animationStyle != 0)
				dialogWindow.setWindowAnimations(animationStyle);

			// set the dialog title
			if (title != null) {
                // The title is bolded through the paint's fake-bold flag rather than through a
                // typeface.
                layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.title)).setText(title);
				((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
				if(titleColor != 0) {
					((TextView) layout.findViewById(R.id.title)).setTextColor(context.getResources().getColor(titleColor));
				}
			}

			// set the dialog message
			if (message != null) {
                layout.findViewById(R.id.message).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                if(messageColor != 0) {
                	((TextView) layout.findViewById(R.id.message)).setTextColor(context.getResources().getColor(messageColor));
                }
            }
			else if(contentView != null) {
			    // With a custom content view and no message, the message view is hidden to make
			    // room. With neither, it keeps the visibility set in the layout.
			    layout.findViewById(R.id.message).setVisibility(View.GONE);
            }

			// set the detial message
			if (detial != null) {
                // The space view is hidden whenever detail text is shown or a custom content view
                // is present.
                layout.findViewById(R.id.space).setVisibility(View.GONE);
				layout.findViewById(R.id.detial).setVisibility(View.VISIBLE);
				((TextView)layout.findViewById(R.id.detial)).setText(detial);
				if(detialColor != 0) {
					((TextView) layout.findViewById(R.id.detial)).setTextColor(context.getResources().getColor(detialColor));
				}
			}
			else if(contentView != null) {
                layout.findViewById(R.id.space).setVisibility(View.GONE);
			    layout.findViewById(R.id.detial).setVisibility(View.GONE);
            }
			// set the addview
			if (contentView != null) {
				((FrameLayout) layout.findViewById(R.id.addview)).addView(contentView);
			}
			// set the select button
			if (neutral_btnText != null && confirm_btnText != null && cancel_btnText != null ) {
				((TextView)layout.findViewById(R.id.neutral_btn)).setText(neutral_btnText);
				if(neutralColor != 0) {
					((TextView) layout.findViewById(R.id.neutral_btn)).setTextColor(context.getResources().getColor(neutralColor));
				}
				// The neutral button is set up only when all three button texts are present. With
				// a listener, a click calls that listener and does not dismiss the dialog, so the
				// listener must dismiss it if needed. Without a listener, a click just dismisses.
				// The confirm and cancel buttons below follow the same rule.
				if (neutral_btnClickListener != null) {
					layout.findViewById(R.id.neutral_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// BUTTON_NEUTRAL, BUTTON_POSITIVE and BUTTON_NEGATIVE resolve through
							// Dialog, which implements DialogInterface.
							neutral_btnClickListener.onClick(dialog, BUTTON_NEUTRAL);
						}
					});
				}else{
					layout.findViewById(R.id.neutral_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			}else {
				// When fewer than three texts are set, the neutral button and its divider
				// first_line are removed.
				layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
				layout.findViewById(R.id.first_line).setVisibility(View.GONE);
            }
			if (confirm_btnText != null) {
				((TextView)layout.findViewById(R.id.confirm_btn)).setText(confirm_btnText);
				if(confirmColor != 0) {
					((TextView) layout.findViewById(R.id.confirm_btn)).setTextColor(context.getResources().getColor(confirmColor));
				}
				if (confirm_btnClickListener != null) {
					layout.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							confirm_btnClickListener.onClick(dialog, BUTTON_POSITIVE);
						}
					});
				}else{
					layout.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			}else{
				// Example: with only cancel text set, the confirm button and second_line are
				// hidden, and cancel_btn takes single_btn_bg because it is the only visible
				// button.
				layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
				layout.findViewById(R.id.second_line).setVisibility(View.GONE);
				layout.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.single_btn_bg);
			}

			if (cancel_btnText != null) {
				((TextView)layout.findViewById(R.id.cancel_btn)).setText(cancel_btnText);
				if(cancelColor != 0) {
					((TextView) layout.findViewById(R.id.cancel_btn)).setTextColor(context.getResources().getColor(cancelColor));
				}
				if (cancel_btnClickListener != null) {
					layout.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cancel_btnClickListener.onClick(dialog, BUTTON_NEGATIVE);
						}
					});
				}else{
					layout.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			}else{
				// This mirrors the confirm case: confirm_btn becomes the lone button and gets
				// single_btn_bg.
				layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
				layout.findViewById(R.id.second_line).setVisibility(View.GONE);
				layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.single_btn_bg);
			}
			// With no button text at all, the whole button row and the line above it are hidden,
			// in addition to the individual buttons hidden above.
			if (neutral_btnText == null && confirm_btnText == null && cancel_btnText == null ) {
				layout.findViewById(R.id.horizontal_line).setVisibility(View.GONE);
				layout.findViewById(R.id.select_lauout).setVisibility(View.GONE);
			}
			dialog.setContentView(layout);

			// Each listener is registered only when one was given, so the dialog keeps its own
			// behavior for the others.
			if(showListener != null)
				dialog.setOnShowListener(showListener);
			if(dismissListener != null)
				dialog.setOnDismissListener(dismissListener);
			if(cancelListener != null)
				dialog.setOnCancelListener(cancelListener);
			if(keyListener != null)
				dialog.setOnKeyListener(keyListener);

            // The dialog is returned without being shown; the caller calls show().
            return dialog;
        }
    }
}
