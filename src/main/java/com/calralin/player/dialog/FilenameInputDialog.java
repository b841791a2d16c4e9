/*
 * Builds a full-screen dialog in which the user types a new file name, then validates it and hands
 * it back through a callback. The builder stores the original name, extension and callback, and
 * build() inflates the layout, sizes the window, makes the status bar transparent and wires the
 * cancel and confirm buttons. Confirm rejects an empty name, a name holding a dot, a name equal to
 * the original, and a name whose file already exists in the "dearxy" directory. Otherwise it
 * passes name plus suffix to the callback at position 0 and closes. The fields are read only when
 * confirm is tapped, so the setters also take effect after build().
 */
package com.calralin.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fourlemv.lwlgsd.R;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.FileUtils;
import com.viterbi.common.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;

public class FilenameInputDialog extends Dialog {

    public FilenameInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private boolean flag = false;
        private String originalName;//原来的名字
        private String extension;//原来的后缀名
        private BaseAdapterOnClick callback;//回调方法
        View bgView;

        public Builder(Context context) {
            this.context = context;
        }

        public FilenameInputDialog build() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The theme comes from R.style.ActionSheetDialogStyle; the content view is inflated
            // with a null parent and set as the whole dialog content.
            final FilenameInputDialog dialog = new FilenameInputDialog(context, R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_filename_input, null);
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            // Width and height MATCH_PARENT, together with zero decor padding, make the window
            // cover the whole screen; the edited params only apply once setAttributes runs.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

            dialogWindow.setAttributes(lp);

            dialog.setCancelable(true);

            // From Lollipop on, the dialog window draws its own system bar background with a
            // translucent, transparent status bar so the layout can show under it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // On N and later the hidden DecorView field for the semi-transparent
                        // status bar colour is set by reflection; any exception is swallowed, so
                        // the dialog still shows with the default colour.
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(dialog.getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                    } catch (Exception e) {
                    }
                }
            }
            bgView = layout.findViewById(R.id.view_bg);
            EditText et_filename = layout.findViewById(R.id.et_filename);
            TextView tv_no = layout.findViewById(R.id.tv_no);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView tv_yes = layout.findViewById(R.id.tv_yes);
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order and the first failure shows a toast and returns, leaving
                    // the dialog open.
                    String newFileName = et_filename.getText().toString();
                    if (TextUtils.isEmpty(newFileName)) {
                        Toast.makeText(context, "请输入文件名", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Any dot is refused, for example "clip.v2", because the extension is appended
                    // separately below.
                    int index = newFileName.indexOf(".");//文件名字不能包含.等特殊字符
                    if (index != -1) {
                        ToastUtils.showToast("文件名中不能包含.等特殊字符");
                        return;
                    }
                    // The extension is expected without a leading dot; "mp4" becomes ".mp4".
                    String suffix = "." + extension;
                    // The bare typed name is compared with originalName, so this check matches
                    // only when originalName was given without its extension.
                    if (newFileName.equals(originalName)) {
                        ToastUtils.showToast("名字重复,请更换名字");
                        return;
                    } else if (fileExists(FileUtils.getDirPath(context, "dearxy") + "/" + newFileName + suffix)) {
                        ToastUtils.showToast("文件名已存在,请重新输入");
                        return;
                    }
                    // With no callback set, the tap passes every check but does nothing, and the
                    // dialog stays open.
                    if (callback != null) {
                        callback.baseOnClick(view, 0, newFileName + suffix);
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }

        public Builder setNameAndExtension(String name, String extension) {
            this.originalName = name;
            this.extension = extension;
            return this;
        }

        public Builder setCallback(BaseAdapterOnClick callback) {
            this.callback = callback;
            return this;
        }
    }

    public static boolean fileExists(String strFile)
    {
        // File.exists is also true for a directory of that name, so such a directory blocks the
        // name as well.
        File f = new File(strFile);
        if(f.exists())
        {
            return true;
        }
        return false;
    }

}
