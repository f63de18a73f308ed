// Stand-in for XUpdate (com.xuexiang.xupdate.UpdateManager and its Builder): one update check. It
// asks the update URL through the IUpdateHttpService set on XUpdate, turns the reply into an
// UpdateEntity with the given parser, reports "no new version" (2004) to the failure listener, or
// asks the user and downloads and opens the new package.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.TreeMap;

public class UpdateManager {
    private final Context context;
    private final String updateUrl;
    private final IUpdateParser parser;

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }

    UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        parser = builder.parser;
    }

    /**
     * Goes straight to the HTTP service with no network, Wi-Fi-only, already-checking or
     * ignored-version check, though XUpdate reports those cases through the failure listener.
     */
    public void update() {
        final XUpdate x = XUpdate.get();
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                UpdateEntity entity;
                try {
                    entity = parser.parseJson(result);
                } catch (Exception e) {
                    x.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_PARSE, e.getMessage()));
                    return;
                }
                if (entity == null || !entity.isHasUpdate()) {
                    x.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_NO_NEW_VERSION, "no new version"));
                } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    x.onUpdateError(new UpdateError(UpdateError.ERROR.PROMPT_ACTIVITY_DESTROY, "activity finishing"));
                } else {
                    showPrompt(entity);
                }
            }

            @Override
            public void onError(Throwable error) {
                x.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_NET_REQUEST, error.getMessage()));
            }
        };
        if (x.isGet) {
            x.httpService.asyncGet(updateUrl, new TreeMap<>(x.params), callback);
        } else {
            x.httpService.asyncPost(updateUrl, new TreeMap<>(x.params), callback);
        }
    }

    /**
     * A forced update has no "later" button and can't be cancelled.
     */
    void showPrompt(final UpdateEntity entity) {
        // A plain system AlertDialog replaces XUpdate's own prompt dialog, and no choice to ignore
        // this version is offered.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(entity);
                    }
                });
        if (!entity.isForce()) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    /**
     * Downloads into the external cache dir's xupdate folder, then hands the package to the system
     * installer.
     */
    void download(UpdateEntity entity) {
        final XUpdate x = XUpdate.get();
        String url = entity.getDownloadUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        String dir = new File(context.getExternalCacheDir(), "xupdate").getAbsolutePath();
        // No download progress is shown, unlike XUpdate, which shows a progress bar or
        // notification while the package downloads.
        x.httpService.download(url, dir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(install);
                } catch (RuntimeException e) {
                    // Android 7+ refuses file:// URIs outside the app.
                    x.onUpdateError(new UpdateError(UpdateError.ERROR.INSTALL_FAILED, e.toString()));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                x.onUpdateError(new UpdateError(UpdateError.ERROR.DOWNLOAD_FAILED, throwable.getMessage()));
            }
        });
    }
}
