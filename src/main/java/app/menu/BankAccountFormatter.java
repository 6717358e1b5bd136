/*
 * Formats a bank account's name, branch and number into one display string from a string resource,
 * passing each value through UiUtils.dummyIfEmpty.
 */
package app.menu;

import android.content.Context;

import app.util.UiUtils;
import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.seliconPlus.dblPharma.R;

public class BankAccountFormatter {

    public static String formatBankAccount(Context context, BankAccountDTO bankAccount) {
        if (bankAccount == null) return null;
        // No Locale is given, so the device's default locale applies, and a null account returns
        // null.
        return String.format(
                context.getString(R.string.bank_account_display_tv),
                UiUtils.dummyIfEmpty(context, bankAccount.getBankName()),
                UiUtils.dummyIfEmpty(context, bankAccount.getBranch()),
                UiUtils.dummyIfEmpty(context, bankAccount.getAccountNumber())
        );
    }

}
