/*
 * Drives the account sheets of the main screen under Robolectric against the test server, signing
 * in first and then setting texts and clicking views. Each test reads back the app's stored user
 * and the server's account state, such as the mailed reset code and whether the account is
 * deactivated, to check deactivation, the reset-code sheet and the new-password sheet. Several
 * tests close a sheet before its request is answered, then check that the reply still takes effect
 * or that the sheet can be opened again.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.dialog.BottomSheetManageAccount;
import com.sellelia.utils.dialog.BottomSheetNewPassword;
import com.sellelia.utils.dialog.BottomSheetVerificationCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {
    /**
     * Each test first signs in as this account with secret123; later steps change that password or
     * check it.
     */
    private static final String SARA = "sara@example.com";
    private MainActivity main;

    /**
     * Builds and resumes MainActivity, fills the sign-in sheet, and waits until a user is stored
     * and the sheet is gone, which is how BottomSheetSignIn ends a successful sign-in.
     */
    private void signedIn(String email, String password) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(openSignIn(main), email, password);
        waitFor(() -> AppSharedData.getUserData() != null
                && main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
    }

    /**
     * Finds a sheet by its tag on the activity's manager; this gives null once the sheet is
     * dismissed.
     */
    private Fragment sheet(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The listener counts how often the change-password row is picked, so a test can assert the
     * row called it exactly once.
     */
    private BottomSheetManageAccount openManageAccount(UserData user, AtomicInteger changePassword) {
        BottomSheetManageAccount sheet = BottomSheetManageAccount.newInstance(user);
        sheet.setListener(new BottomSheetManageAccount.Listener() {
            @Override
            public void onItemSelected() {
                changePassword.incrementAndGet();
            }

            @Override
            public void cancel() {
            }
        });
        sheet.show(main.getSupportFragmentManager(), "BottomSheetManageAccount");
        // show only commits a transaction, so the test waits until the sheet's view exists.
        waitFor(() -> sheet.getView() != null);
        return sheet;
    }

    private View openVerificationCode() {
        BottomSheetVerificationCode sheet = BottomSheetVerificationCode.newInstance(AppSharedData.getUserData().getUser());
        sheet.setListener(new BottomSheetVerificationCode.Listener() {
            @Override
            public void onItemSelected() {
            }

            @Override
            public void cancel() {
            }
        });
        sheet.show(main.getSupportFragmentManager(), "BottomSheetVerificationCode");
        // Waits for the view and for a code the server has mailed, so the sheet's reset request is
        // answered before a test reads the code.
        waitFor(() -> sheet.getView() != null && server.accounts().mailedCode(SARA) != null);
        View view = sheet.requireView();
        // The sheet's email line must show this account before a test types a code.
        waitFor(() -> SARA.equals(text(view, R.id.tvEmail)));
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Puts one character in each of the four boxes in order; the code needs at least four
     * characters or substring throws.
     */
    private static void typeCode(View vc, String code) {
        int[] boxes = {R.id.lockText1, R.id.lockText2, R.id.lockText3, R.id.lockText4};
        for (int i = 0; i < 4; i++) {
            ((TextView) vc.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** The sign-in sheet's answer for that password: null when signed in, else its status text. */
    private String trySignIn(String email, String password) {
        // The access token before sign-in, so a success can be told apart from a stored user left
        // from earlier.
        String before = AppSharedData.getUserData() == null ? null : AppSharedData.getUserData().getAccessToken();
        View sheet = openSignIn(main);
        signIn(sheet, email, password);
        TextView status = sheet.findViewById(R.id.txtStatus);
        // A failure leaves the sheet open with text in txtStatus and a success dismisses it, so
        // either condition ends the wait.
        waitFor(() -> status.length() > 0 || sheet("BottomSheetSignIn") == null);
        if (sheet("BottomSheetSignIn") != null) {
            // Removing the failed sheet at once lets the next trySignIn open a fresh one under the
            // same tag.
            sheet("BottomSheetSignIn").getParentFragmentManager().beginTransaction().remove(sheet("BottomSheetSignIn")).commitNow();
            return status.getText().toString();
        }
        // A success must have stored a new token, not kept the old one.
        assertNotEquals(before, AppSharedData.getUserData().getAccessToken());
        return null;
    }

    @Test
    public void manageAccountChangePasswordRowCallsTheOpenerAndIsHiddenForSocialLogin() {
        signedIn(SARA, "secret123");
        AtomicInteger changePassword = new AtomicInteger();
        BottomSheetManageAccount sheet = openManageAccount(AppSharedData.getUserData().getUser(), changePassword);
        View row = sheet.requireView().findViewById(R.id.llchangePassword);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        waitFor(() -> sheet("BottomSheetManageAccount") == null);
        assertEquals(1, changePassword.get());

        // A user parsed with is_social_login 1 stands for a social sign-in, and the sheet must
        // hide the change-password row for it.
        UserData social = new Gson().fromJson("{\"id\":9,\"email\":\"x@example.com\",\"is_social_login\":1}", UserData.class);
        BottomSheetManageAccount socialSheet = openManageAccount(social, changePassword);
        assertEquals(View.GONE, socialSheet.requireView().findViewById(R.id.llchangePassword).getVisibility());
    }

    @Test
    public void deactivateMarksTheUserInactiveClearsTheUserAndRestartsAtSplash() {
        signedIn(SARA, "secret123");
        BottomSheetManageAccount sheet = openManageAccount(AppSharedData.getUserData().getUser(), new AtomicInteger());
        sheet.requireView().findViewById(R.id.llDeactivateAccount).performClick();
        // Deactivation first asks for confirmation, and the latest dialog is that AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> !AppSharedData.isUserLogin());
        assertNull(AppSharedData.getUserData());
        assertTrue(server.accounts().isDeactivated(SARA));
        // The restart must go to SplashActivity with the same task-clearing flags that
        // goToSplashActivity sets.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // After deactivation the server refuses the old password with its own message, shown as
        // the sign-in status.
        assertEquals("This account has been deactivated.", trySignIn(SARA, "secret123"));
    }

    @Test
    public void resetCodeThenNewPasswordChangesTheSignIn() {
        signedIn(SARA, "secret123");
        View vc = openVerificationCode();
        assertEquals(View.VISIBLE, vc.findViewById(R.id.tvCountDown).getVisibility());
        // The countdown must be running and showing 00:5x while the resend link is disabled.
        waitFor(() -> text(vc, R.id.tvCountDown).startsWith("00:5"));
        assertFalse(vc.findViewById(R.id.tvSendCode).isEnabled());

        String code = server.accounts().mailedCode(SARA);
        // Changes only the last digit by adding one modulo 10, e.g. 4827 becomes 4828 and 4829
        // becomes 4820, so the typed code cannot match.
        String wrong = code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10);
        typeCode(vc, wrong);
        waitFor(() -> text(vc, R.id.txtStatusVerification).equals("The code is invalid.")
                && vc.findViewById(R.id.txtStatusVerification).isShown());
        ((TextView) vc.findViewById(R.id.lockText4)).setText(code.substring(3));
        // BottomSheetNewPassword takes the verification sheet's tag, so the lookup checks the type
        // as well.
        waitFor(() -> sheet("BottomSheetVerificationCode") instanceof BottomSheetNewPassword
                && sheet("BottomSheetVerificationCode").getView() != null);
        View np = sheet("BottomSheetVerificationCode").requireView();
        // The new-password sheet carries the verified code and the email in its arguments.
        assertEquals(code, sheet("BottomSheetVerificationCode").requireArguments().getString("code"));
        assertEquals(SARA, sheet("BottomSheetVerificationCode").requireArguments().getString("edEmail"));

        TextView password = np.findViewById(R.id.etPassword);
        // A too-short password is refused with invalidPassword at once; the asserts below do not
        // wait.
        password.setText("short");
        np.findViewById(R.id.btnConfirm).performClick();
        assertEquals(main.getString(R.string.invalidPassword), text(np, R.id.txtStatusPassword));
        assertTrue(np.findViewById(R.id.txtStatusPassword).isShown());

        password.setText("newsecret7");
        np.findViewById(R.id.btnConfirm).performClick();
        // A shown AlertDialog confirms the change, and its positive button ends the flow.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> sheet("BottomSheetVerificationCode") == null);

        // The old password now fails with the server's credential message, and the new one signs
        // in.
        assertEquals("The user credentials were incorrect.", trySignIn(SARA, "secret123"));
        assertNull(trySignIn(SARA, "newsecret7"));
    }

    @Test
    public void deactivateRefusedWithAnExpiredTokenShowsTheMessageAndKeepsTheUser() throws Exception {
        // Tokens last one second, so the 1.5 s sleep leaves the stored token expired before the
        // deactivate request.
        server.setTokenLifetimeSeconds(1);
        signedIn(SARA, "secret123");
        Thread.sleep(1500);
        BottomSheetManageAccount sheet = openManageAccount(AppSharedData.getUserData().getUser(), new AtomicInteger());
        sheet.requireView().findViewById(R.id.llDeactivateAccount).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The refusal comes as a new dialog, distinct from the confirmation, holding the server's
        // message.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Unauthenticated.", message.getText().toString());
        // An expired token must not sign the user out, deactivate the account or restart the app.
        assertTrue(AppSharedData.isUserLogin());
        assertEquals("sara", AppSharedData.getUserData().getUser().getUsername());
        assertFalse(server.accounts().isDeactivated(SARA));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newPasswordWithACodeTheServerNeverMailedShowsItsMessageAndKeepsThePassword() {
        signedIn(SARA, "secret123");
        // A code the server never mailed; the sheet must show the refusal and stay open.
        BottomSheetNewPassword sheet = BottomSheetNewPassword.newInstance("0000", SARA);
        sheet.show(main.getSupportFragmentManager(), "BottomSheetNewPassword");
        waitFor(() -> sheet.getView() != null);
        View np = sheet.requireView();
        ((TextView) np.findViewById(R.id.etPassword)).setText("newsecret7");
        np.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> np.findViewById(R.id.txtStatus).isShown() && text(np, R.id.txtStatus).equals("The code is invalid."));
        assertTrue(sheet.isAdded());
        // The old password still works, so the refused reset changed nothing.
        assertNull(trySignIn(SARA, "secret123"));
    }

    @Test
    public void resendAfterTheCountdownMakesANewCodeAndOnlyItVerifies() {
        signedIn(SARA, "secret123");
        View vc = openVerificationCode();
        String first = server.accounts().mailedCode(SARA);
        TextView resend = vc.findViewById(R.id.tvSendCode);
        // Advancing the main looper 61 seconds runs the countdown out, which re-enables resend and
        // hides the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        assertEquals(View.GONE, vc.findViewById(R.id.tvCountDown).getVisibility());

        resend.performClick();
        // Resend disables the link again once a new code is asked for; after that, only the second
        // code may verify.
        waitFor(() -> !resend.isEnabled());
        String second = server.accounts().mailedCode(SARA);

        typeCode(vc, first);
        waitFor(() -> text(vc, R.id.txtStatusVerification).equals("The code is invalid."));
        // Clears all four boxes, from last to first, so typeCode starts from empty boxes.
        for (int box : new int[]{R.id.lockText4, R.id.lockText3, R.id.lockText2, R.id.lockText1}) {
            ((TextView) vc.findViewById(box)).setText("");
        }
        typeCode(vc, second);
        waitFor(() -> sheet("BottomSheetVerificationCode") instanceof BottomSheetNewPassword);
    }

    @Test
    public void manageAccountFromTheNoArgumentFactoryShowsTheStoredUsersRows() {
        signedIn(SARA, "secret123");
        // The no-argument factory must use the stored user, so this password user still sees the
        // change-password row.
        BottomSheetManageAccount sheet = BottomSheetManageAccount.newInstance();
        sheet.show(main.getSupportFragmentManager(), "BottomSheetManageAccount");
        waitFor(() -> sheet.getView() != null);
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.llchangePassword).getVisibility());
    }

    @Test
    public void codeCorrectedInTheSecondBoxThenTheLastRetypedIsVerified() {
        signedIn(SARA, "secret123");
        View vc = openVerificationCode();
        String code = server.accounts().mailedCode(SARA);
        // Changes only the second digit by one modulo 10, e.g. 4827 becomes 4927.
        String wrong = code.charAt(0) + String.valueOf((char) ('0' + (code.charAt(1) - '0' + 1) % 10)) + code.substring(2);
        typeCode(vc, wrong);
        waitFor(() -> text(vc, R.id.txtStatusVerification).equals("The code is invalid."));
        ((TextView) vc.findViewById(R.id.lockText2)).setText(code.substring(1, 2));
        ((TextView) vc.findViewById(R.id.lockText4)).setText(code.substring(3));
        // Correcting the second box and retyping the last one must verify the now-correct code.
        waitFor(() -> sheet("BottomSheetVerificationCode") instanceof BottomSheetNewPassword);
    }

    @Test
    public void verificationCodeClosedBeforeTheResetReplyOpensAgainLater() {
        signedIn(SARA, "secret123");
        BottomSheetVerificationCode sheet = BottomSheetVerificationCode.newInstance(AppSharedData.getUserData().getUser());
        sheet.show(main.getSupportFragmentManager(), "BottomSheetVerificationCode");
        // Steps the looper one task at a time, so the sheet is dismissed as soon as its view
        // exists and before the reset reply.
        while (sheet.getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        sheet.dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        // The reply lands after the sheet is gone, and opening a new sheet must still work.
        waitFor(() -> server.accounts().mailedCode(SARA) != null);
        openVerificationCode();
    }

    @Test
    public void verificationCodeClosedBeforeARefusedCodeIsAnsweredOpensAgainLater() {
        signedIn(SARA, "secret123");
        View vc = openVerificationCode();
        String code = server.accounts().mailedCode(SARA);
        typeCode(vc, code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10));
        // Backs out while the wrong code is still being checked; reopening must not fail on the
        // late reply.
        vc.findViewById(R.id.icBack).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        openVerificationCode();
    }

    @Test
    public void newPasswordClosedBeforeItsReplyStillChangesThePassword() {
        signedIn(SARA, "secret123");
        View vc = openVerificationCode();
        typeCode(vc, server.accounts().mailedCode(SARA));
        waitFor(() -> sheet("BottomSheetVerificationCode") instanceof BottomSheetNewPassword
                && sheet("BottomSheetVerificationCode").getView() != null);
        View np = sheet("BottomSheetVerificationCode").requireView();
        ((TextView) np.findViewById(R.id.etPassword)).setText("newsecret7");
        np.findViewById(R.id.btnConfirm).performClick();
        // Cancelling right after confirming means the reply arrives after the sheet has closed.
        np.findViewById(R.id.btnCancel).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // A cleared mailed code marks the reset as done on the server.
        waitFor(() -> server.accounts().mailedCode(SARA) == null && sheet("BottomSheetVerificationCode") == null);
        assertNull(trySignIn(SARA, "newsecret7"));
    }

    @Test
    public void manageAccountClosedBeforeTheDeactivateReplySignsTheUserOutAndRestarts() {
        signedIn(SARA, "secret123");
        BottomSheetManageAccount sheet = openManageAccount(AppSharedData.getUserData().getUser(), new AtomicInteger());
        sheet.requireView().findViewById(R.id.llDeactivateAccount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissing right after confirming makes the deactivate reply land on a closed sheet,
        // which must still sign out and restart.
        sheet.dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> !AppSharedData.isUserLogin());
        assertNull(AppSharedData.getUserData());
        assertTrue(server.accounts().isDeactivated(SARA));
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
