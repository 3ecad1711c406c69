package androidx.databinding;

import android.view.View;

import com.obvalin.R;
import com.obvalin.databinding.AcitvityAgentRechargeBindingImpl;
import com.obvalin.databinding.AppOptionalFieldsVideosBindingImpl;
import com.obvalin.databinding.LayoutCustomFieldVideoBindingImpl;

/**
 * The mapper that DataBindingUtil loads by this name, which the data-binding compiler would
 * generate: each data-bound layout of the app to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.app_optional_fields_videos) return new AppOptionalFieldsVideosBindingImpl(component, view);
        if (layoutId == R.layout.layout_custom_field_video) return new LayoutCustomFieldVideoBindingImpl(component, view);
        if (layoutId == R.layout.acitvity_agent_recharge) return new AcitvityAgentRechargeBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag == null ? "" : tag) {
            case "layout/app_optional_fields_videos_0": return R.layout.app_optional_fields_videos;
            case "layout/layout_custom_field_video_0": return R.layout.layout_custom_field_video;
            case "layout/acitvity_agent_recharge_0": return R.layout.acitvity_agent_recharge;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
