/*
 * Wraps a target so it can run as a no-argument action, with switchId choosing how the target is
 * treated.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.material.BottomSheetValue;
import functions.ActionFunction;

public final class DiningSheetCallbackAdapter implements ActionFunction {
    public final int switchId;
    public final Object target;

    public DiningSheetCallbackAdapter(Object target,int switchId) {
      this.switchId = switchId;
      this.target=target;
    }

    @Override
    public Object invoke() {
        if(switchId==0) {
            ((ActionFunction)target).invoke();
            return kotlin.m_2.a;
        }else if(switchId < 0 || switchId > 4){
            return CustomBottomSheetAppKt$ThreeStateBottomSheetAppPreview$1$1.evaluate((BottomSheetValue) target);
        }else{
            ((ActionFunction)target).invoke();
            return kotlin.m_2.a;
        }
    }
}
