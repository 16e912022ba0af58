/*
 * Drives the first-start agreement dialog through MainActivity in Robolectric. It clicks the first
 * link in the dialog's text, declines, accepts, and then starts MainActivity a second time. The
 * order of these steps matters: the confirm button clears the saved first-start flag, and the
 * second start reads that flag.
 */
package com.drabera.japan.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.drabera.japan.MainActivity;
import com.drabera.japan.R;
import com.drabera.japan.base.web.WebViewAgreementActivity;
import com.drabera.japan.sharepreference.SPApi;
import com.drabera.japan.user.AcctTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest extends AcctTestBase {

    /** The agreement shows on the first start until agreed to; its links open the texts. */
    @Test
    public void agreementShowsOnFirstStartUntilAgreed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getLatestDialog is cast straight to AgreementDialog, so this relies on the agreement
        // being the last dialog MainActivity shows during setup.
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertEquals("您可通过阅读《用户协议》和《隐私条款》了解详细信息", dialog.content.getText().toString());
        Spanned text = (Spanned) dialog.content.getText();
        // Calls onClick on the first ClickableSpan found over the whole text; only that first link
        // is exercised here.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(dialog.content);
        Intent agreement = nextStarted(main);
        assertEquals(WebViewAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // Passing 0 as the default means a missing type extra fails the check instead of matching
        // by accident.
        assertEquals(1, agreement.getIntExtra("type", 0));

        click(dialog.findViewById(R.id.cancleBtn));
        assertEquals("您需要同意后才可以继续使用日语助手提供的服务", toastText());
        // Declining only shows the toast; the dialog stays up and the flag is untouched.
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.confirmBtn));
        assertFalse(dialog.isShowing());
        assertFalse(SPApi.app().isFirstIn());

        // getShownDialogs counts every dialog shown during this test, so a size of 1 means the
        // second start, reading the cleared flag, showed none.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
