/*
 * Builds a themed confirmation dialog from a layout looked up by resource name, with one message,
 * a positive button and an optional cancel button. Callers set the listeners and message on
 * CustomDialog.Builder, then call create(), which inflates the layout, wires the click handlers
 * and returns the dialog without showing it. Neither button closes the dialog by itself; each
 * listener receives the dialog and decides what to do with it.
 */
package com.zalbezo.gp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.MResource;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context,int theme){
        super(context,theme);
    }

    /**
     * Collects the message and the two listeners; create() reads them, so they must be set before
     * it is called, and each create() call builds a new dialog and content view.
     */
    public static class Builder{
        private Context context;
        private DialogInterface.OnClickListener clickListener;
        private DialogInterface.OnClickListener negativeListener;
        private String message;
        private LinearLayout buttonLayout;
        private CustomDialog dialog;
        private View contentView;
        public Builder(Context context){
            this.context =context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener clickListener){
            this.clickListener =clickListener;
            return this;
        }

        public Builder setMessage(String message){
            this.message =message;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener negativeListener){
            this.negativeListener =negativeListener;
            return this;
        }

        public CustomDialog create(){
            LayoutInflater  inflater = (LayoutInflater)
                    context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            try {
                // The theme, layout and view ids are resolved by name at runtime through
                // MResource, so these names must match resources packaged with the host app.
                dialog =new CustomDialog(context,MResource.getIdByName(context,"style", "Dialog"));
                contentView =inflater.inflate(MResource.getIdByName(context,"layout","dialog_my_layout"),null);
                dialog.addContentView(contentView,new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                buttonLayout =contentView.findViewById(MResource.getIdByName(context,"id","positiveButton"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if(clickListener!=null){
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that ClickUtil reports as coming too fast after a previous one,
                        // keyed by the view id, are dropped, so a quick double tap fires the
                        // positive listener only once.
                        if(!ClickUtil.isFastClick(view.getId())){
                            clickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            ((TextView) contentView.findViewById(MResource.getIdByName(context,"id","message"))).setText(message);
            // The message text is set before the cancel button is handled, so it appears whichever
            // buttons end up visible.
            View cancelButton =contentView.findViewById(MResource.getIdByName(context,"id","cancelButton"));
            if(negativeListener!=null){
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }else{
                // Without a negative listener the cancel button is set to GONE and takes no space,
                // leaving only the positive area in the layout.
                cancelButton.setVisibility(View.GONE);
            }
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
