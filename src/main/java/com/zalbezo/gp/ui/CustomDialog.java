package com.zalbezo.gp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.MResource;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context,int theme){
        super(context,theme);
    }

    public static class Builder{
        private Context context;
        private DialogInterface.OnClickListener clickListener;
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

        public CustomDialog create(){
            LayoutInflater  inflater = (LayoutInflater)
                    context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            try {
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
                        if(!ClickUtil.isFastDoubleClick(view.getId())){
                            clickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
