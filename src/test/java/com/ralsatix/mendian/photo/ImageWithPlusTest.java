package com.ralsatix.mendian.photo;

import static org.junit.Assert.assertEquals;

import com.ralsatix.mendian.host.AppTestCase;
import com.ralsatix.mendian.ui.photo.ImageWithPlusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The picture grid whose limit is typed in (a screen that nothing opens: started by Intent). */
public class ImageWithPlusTest extends AppTestCase {

    @Test
    public void aLimitThatIsNoNumberIsRefusedAndTheScreenStays() {
        d.start(ImageWithPlusActivity.class);
        d.type("edittext", "五张").tap("textBtn");
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        d.top(ImageWithPlusActivity.class);
    }
}
