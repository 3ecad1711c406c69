package com.obvalin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvalin.databinding.AcitvityAgentRechargeBindingImpl;
import com.obvalin.databinding.AppOptionalFieldsVideosBindingImpl;
import com.obvalin.databinding.LayoutCustomFieldVideoBindingImpl;

/**
 * Creates the data-binding class of each data-binding layout from its layout id, as the Android
 * build generates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.acitvity_agent_recharge) return new AcitvityAgentRechargeBindingImpl(component, view);
        if (layoutId == R.layout.app_optional_fields_videos) return new AppOptionalFieldsVideosBindingImpl(component, view);
        if (layoutId == R.layout.layout_custom_field_video) return new LayoutCustomFieldVideoBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
