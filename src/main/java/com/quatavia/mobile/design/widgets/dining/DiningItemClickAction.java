/*
 * Defers a click on one list entry: invoke casts the stored item according to switchId and passes
 * it, with the stored index, to the stored listener.
 */
package com.quatavia.mobile.design.widgets.dining;

import functions.ActionFunction;
import functions.ItemClickListener;
import app.tvmain.TVItem;

public final class DiningItemClickAction implements ActionFunction {
    public final ItemClickListener action;
    public final int switchId;
    public final Object item;
    public final int index;

    public DiningItemClickAction(final  ItemClickListener action,final  int index, Object item,int switchId) {
        this.switchId=switchId;
        this.action = action;
        this.index = index;
        this.item=item;
    }

    @Override
    public Object invoke() {
         // Values 0 and 1 both cast item to DiningItem; any other value casts it to TVItem. The
         // stored item must therefore match switchId, or the cast throws ClassCastException.
         if(switchId==0) {
             // The int index is boxed to Integer so it fits the listener's two-argument invoke.
             final Integer index = this.index;
             final DiningItem item = (DiningItem)this.item;
             this.action.invoke(index,item);
             return kotlin.m_2.a;
         } else if(switchId==1){
             final Integer index = this.index;
             final DiningItem item = (DiningItem)this.item;
             this.action.invoke(index,item);
             return kotlin.m_2.a;
         }else{
             final Integer index = this.index;
             final TVItem item = (TVItem)this.item;
             this.action.invoke(index,item);
             return kotlin.m_2.a;
         }
    }
}
