package com.obvalin.model.userdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The agent's rights for one area (actionType 1 tasks, 2 the agent's profile, 7 the schedule), each
 * flag 1 when allowed.
 */
public class RuleDefinition implements Parcelable {
    private int actionType, exportBarcode, create, read, update, update_custom_field, update_profile_pic, disable_account_delete, change_job_status, create_unassigned_task, optimize_route;

    private RuleDefinition(Parcel in) {
        actionType = in.readInt();
        exportBarcode = in.readInt();
        create = in.readInt();
        read = in.readInt();
        update = in.readInt();
        update_custom_field = in.readInt();
        update_profile_pic = in.readInt();
        disable_account_delete = in.readInt();
        change_job_status = in.readInt();
        create_unassigned_task = in.readInt();
        optimize_route = in.readInt();
    }

    public int getActionType() {
        return actionType;
    }

    public int getExportBarcode() {
        return exportBarcode;
    }

    public int getOptimize_route() {
        return optimize_route;
    }

    public boolean isExportBardCode() {
        return exportBarcode == 1;
    }

    public boolean isCreate() {
        return create == 1;
    }

    public boolean isRead() {
        return read == 1;
    }

    public boolean isUpdate() {
        return update == 1;
    }

    public boolean isUpdateCustomField() {
        return update_custom_field == 1;
    }

    public boolean isUpdateProfilePic() {
        return update_profile_pic == 1;
    }

    public boolean isDisableAccountDelete() {
        return disable_account_delete == 1;
    }

    public boolean isChangeJobStatus() {
        return change_job_status == 1;
    }

    public boolean isCreateUnassignedTask() {
        return create_unassigned_task == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionType);
        dest.writeInt(exportBarcode);
        dest.writeInt(create);
        dest.writeInt(read);
        dest.writeInt(update);
        dest.writeInt(update_custom_field);
        dest.writeInt(update_profile_pic);
        dest.writeInt(disable_account_delete);
        dest.writeInt(change_job_status);
        dest.writeInt(create_unassigned_task);
        dest.writeInt(optimize_route);
    }

    public static final Creator<RuleDefinition> CREATOR = new Creator<RuleDefinition>() {
        @Override
        public RuleDefinition createFromParcel(Parcel in) {
            return new RuleDefinition(in);
        }

        @Override
        public RuleDefinition[] newArray(int size) {
            return new RuleDefinition[size];
        }
    };
}
