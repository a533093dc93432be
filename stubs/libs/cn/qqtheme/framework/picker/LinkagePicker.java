/* Stand-in for AndroidPicker (not served): the listener types of its linked picker; the code builds its own linked picker on WheelPicker. */
package cn.qqtheme.framework.picker;

public class LinkagePicker {

    private LinkagePicker() {
    }

    /** Told the indexes of all columns after one of them moved. */
    public interface OnWheelLinkageListener {
        void onLinkage(int firstIndex, int secondIndex, int thirdIndex);
    }

    /** Told which item a column moved to. */
    public interface OnWheelListener {
        void onFirstWheeled(int index, String item);

        void onSecondWheeled(int index, String item);
    }
}
