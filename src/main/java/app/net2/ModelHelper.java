/*
 * Returns the given BaseModel unchanged, typed as BaseModel.
 */
package app.net2;

import com.zenlanex.blindbox.base.BaseModel;

public class ModelHelper {

    public static BaseModel asModel(BaseModel model) {
        return model;
    }
}
