/*
 * Shows centered long toasts through one shared Toast, created with the first caller's context and
 * reused afterwards. A repeated message is shown again only when more than 1 ms has passed since
 * lastShowTime. A new message replaces the text before showing.
 */
package app.util2;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Component: ToastUtils
 * Description: Toast提示类
 */
public class ToastUtils {
    public static String lastMessage;
    public static Toast toast = null; //其实目的是对象复用
    public static long lastShowTime = 0;
    public static long currentTime = 0;
    public static void showToast(Context context, String message){

        if(toast == null){
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0); // 设置显示位置为居中
            toast.show();
            lastShowTime = System.currentTimeMillis();
        }else{

            currentTime = System.currentTimeMillis();

            // message must be non-null once the shared toast exists, because equals is called on
            // it.
            if(message.equals(lastMessage)){
                if(currentTime - lastShowTime > 1){
                    toast.setGravity(Gravity.CENTER, 0, 0); // 设置显示位置为居中
                    toast.show();
                }
            }else{
                lastMessage = message;
                toast.setText(message);
                toast.setGravity(Gravity.CENTER, 0, 0); // 设置显示位置为居中
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

}
