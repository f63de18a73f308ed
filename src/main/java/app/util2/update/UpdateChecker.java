package app.util2.update;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.zenlanex.blindbox.base.BaseEntity;
import com.zenlanex.blindbox.bean.UpdataBean;

import app.net2.ApiUrls;
import app.util2.ToastUtils;

/**
 * Asks api/app/upgrade through XUpdate (with XUpdate's common parameters). No new version goes to
 * XUpdate's failure listener as code 2004; a new one is offered to the user by XUpdate.
 */
public class UpdateChecker {

    /**
     * showNoUpdate: the user asked, so "already the latest version" is shown as a toast too.
     */
    public void checkUpdate(final Context context, final boolean showNoUpdate) {
        XUpdate.newBuild(context)
                .updateUrl(ApiUrls.baseUrl + "api/app/upgrade")
                .updateParser(new IUpdateParser() {
                    @Override
                    public UpdateEntity parseJson(String json) throws Exception {
                        BaseEntity<UpdataBean> entity = new Gson().fromJson(json, new TypeToken<BaseEntity<UpdataBean>>() {
                        }.getType());
                        if (!entity.isSuccess()) {
                            throw new Exception(entity.getErrmsg());
                        }
                        UpdataBean bean = entity.getData();
                        if (!bean.isUpdated() && showNoUpdate) {
                            ToastUtils.showToast(context, "当前已是最新版本");
                        }
                        return new UpdateEntity()
                                .setHasUpdate(bean.isUpdated())
                                .setForce(bean.isForce_update())
                                .setDownloadUrl(bean.getApk_url())
                                .setUpdateContent(bean.getUpdated_info());
                    }
                })
                .update();
    }
}
