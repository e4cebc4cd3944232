/*
 * Shows one ManageInitiatedAuditData in an audit row card, turning id, status, responsible user,
 * date and time into text, each with a fallback when missing. setData and invalidateAll set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and writes all five texts at once. Within that pass, bits from 0x4 upward are set on a
 * local copy to note which branch each value took, and only 0x80 is read back, to decide whether
 * the id string is built. The status card and detail button are looked up but never written.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowManageAuditBindingImpl extends RowManageAuditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The status card and detail button have no bound values, so they are found by id and
        // placed in slots 6 and 7.
        sViewsWithIds.put(R.id.auditStatusCardView, 6);
        sViewsWithIds.put(R.id.manageAuditDetailButton, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowManageAuditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root card at 0, five text views at 1 to 5, and the two id-only views at
        // 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowManageAuditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: date 4, id 1, user 3, status card 6, status 2, time 5, button 7.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            );
        // Clears the tags used to locate the five bound text views; the card and button are not
        // touched here.
        this.auditDateTextView.setTag(null);
        this.auditIdTextView.setTag(null);
        this.auditResponsibleUserNameTextView.setTag(null);
        this.auditStatusTextView.setTag(null);
        this.auditTimeTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 over the all-ones start value; 0x2 falls in the 0x3 mask, so all
                // five texts are recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 reaches setData; other ids return false.
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.ManageInitiatedAuditData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.ManageInitiatedAuditData Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets only the data bit; the texts change when executeBindings runs after the
            // requested rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so changes made inside the model appear only after
        // setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setData during the pass
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAuditStatus = null;
        java.lang.String dataAuditDate = null;
        boolean dataAuditDateJavaLangStringNull = false;
        java.lang.String auditDateText = null;
        java.lang.String javaLangStringValueOfDataAuditId = null;
        java.lang.String auditIdText = null;
        boolean dataAuditIdNotZero = false;
        java.lang.String dataAuditResponsibleUserName = null;
        java.lang.String dataAuditTime = null;
        boolean dataAuditResponsibleUserNameJavaLangStringNull = false;
        boolean dataAuditStatusJavaLangStringNull = false;
        boolean dataAuditTimeJavaLangStringNull = false;
        int dataAuditId = 0;
        com.alnotro.yottomanager.model.ManageInitiatedAuditData Data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no data, every string stays null and auditId stays 0, so the row shows an
                // empty id, status, date and time, and " not available" as the user.
                if (Data != null) {
                    // read Data.auditTime
                    dataAuditTime = Data.getAuditTime();
                    // read Data.auditStatus
                    dataAuditStatus = Data.getAuditStatus();
                    // read Data.auditDate
                    dataAuditDate = Data.getAuditDate();
                    // read Data.auditId
                    dataAuditId = Data.getAuditId();
                    // read Data.auditResponsibleUserName
                    dataAuditResponsibleUserName = Data.getAuditResponsibleUserName();
                }


                // read Data.auditTime == null
                dataAuditTimeJavaLangStringNull = (dataAuditTime) == (null);
                // read Data.auditStatus == null
                dataAuditStatusJavaLangStringNull = (dataAuditStatus) == (null);
                // read Data.auditDate == null
                dataAuditDateJavaLangStringNull = (dataAuditDate) == (null);
                // read Data.auditId != 0
                dataAuditIdNotZero = (dataAuditId) != (0);
                // read Data.auditResponsibleUserName == null
                dataAuditResponsibleUserNameJavaLangStringNull = (dataAuditResponsibleUserName) == (null);
                // These branch bits exist only in the local copy and vanish when the method
                // returns.
                if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= dataAuditTimeJavaLangStringNull ? 0x200L : 0x100L;
                }
                if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= dataAuditStatusJavaLangStringNull ? 0x8L : 0x4L;
                }
                if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= dataAuditDateJavaLangStringNull ? 0x800L : 0x400L;
                }
                // An auditId of 0 is treated as no id and sets 0x40; any other value, negative
                // included, sets 0x80.
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataAuditIdNotZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= dataAuditResponsibleUserNameJavaLangStringNull ? 0x20L : 0x10L;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (dataAuditStatusJavaLangStringNull) {
                dataAuditStatus = "";
            }
            if (dataAuditResponsibleUserNameJavaLangStringNull) {
                // The fallback keeps its leading space, so a missing user shows as " not
                // available".
                dataAuditResponsibleUserName = " not available";
            }
            if (dataAuditTimeJavaLangStringNull) {
                dataAuditTime = "";
            }
            auditDateText = dataAuditDateJavaLangStringNull ? "" : dataAuditDate;
        }
        // Built only for a nonzero id: 42 becomes "# 42".
        if ((dirtyFlags & 0x80L) != 0) {
            // read "# " + String.valueOf(Data.auditId)
            javaLangStringValueOfDataAuditId = "# " + (java.lang.String.valueOf(dataAuditId));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A zero id shows as an empty string, not as "# 0".
            auditIdText = dataAuditIdNotZero ? javaLangStringValueOfDataAuditId : "";
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All five texts are written together whenever the data bit or the full-refresh bit
            // was set; the card and button are left untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.auditDateTextView, auditDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.auditIdTextView, auditIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.auditResponsibleUserNameTextView, dataAuditResponsibleUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.auditStatusTextView, dataAuditStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.auditTimeTextView, dataAuditTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
