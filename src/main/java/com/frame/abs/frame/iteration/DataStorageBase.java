// Written from its callers (no copy in any package): a model that keeps its own fields in SharedPreferences across runs.
package com.frame.abs.frame.iteration;

import com.frame.abs.business.model.BusinessModelBase;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class DataStorageBase extends BusinessModelBase {
    private static final String STORAGE_FLAG = "DataStorageBase";

    /**
     * The registry tags every new model with its key, so the stored fields are read back here.
     */
    @Override
    public void setObjKey(String objKey) {
        super.setObjKey(objKey);
        read();
    }

    // 只存取子类自己的字段
    private Gson getGson() {
        final DataStorageBase self = this;
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().isAssignableFrom(DataStorageBase.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .registerTypeAdapter(getClass(), new InstanceCreator<Object>() {
                    @Override
                    public Object createInstance(Type type) {
                        return self;
                    }
                })
                .create();
    }

    public void save() {
        if (getObjKey() == null) {
            return;
        }
        String json = getGson().toJson(this);
        DataStorageTool.getInstance().setFlag(STORAGE_FLAG).put(getObjKey(), json).save();
    }

    protected void read() {
        if (getObjKey() == null) {
            return;
        }
        String json = DataStorageTool.getInstance().setFlag(STORAGE_FLAG).get(getObjKey(), "");
        if (json.isEmpty()) {
            return;
        }
        try {
            getGson().fromJson(json, getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
