/*
 * Turns prices from a ConnectionOverview into display strings. formatOverviewPrice walks sections,
 * then their rows, then each row's items in index order. It stops at the first item that is
 * flagged for the overview and has a positive price, and passes that price and its currency to
 * formatPrice. formatPrice reads the integer as hundredths, formats it for the default locale, and
 * wraps it in a per-currency string resource when one exists or else appends the currency code.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.ConnectionOverview;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;

public class PriceFormatter
{
    public static String formatOverviewPrice(Context pContext, ConnectionOverview pOverview)
    {
        StringBuilder sb;
        int i;
        int j;
        int k;
        int l;
        int n;
        int p;
        int sectionId;
        int rowId;
        int itemId;
        int price;
        Hashtable h;
        // A null overview or one with no sections gives an empty string, as does a walk that finds
        // no qualifying item.
        if (pOverview == null || pOverview.getSectionCount() == 0)
        {
            return "";
        } else
        {
            i = 0;
            l = pOverview.getSectionCount();
        }
        do
        {
            if (i >= l)
            {
                return "";
            }
            sectionId = pOverview.getSectionId(i);
            j = 0;
            n = pOverview.getRowCount(sectionId);
            do
            {
                if (j >= n)
                {
                    break;
                }
                rowId = pOverview.getRowId(sectionId, j);
                k = 0;
                p = pOverview.getItemCount(rowId);
                do
                {
                    if (k >= p)
                    {
                        break;
                    }
                    itemId = pOverview.getItemId(rowId, k);
                    h = pOverview.getAttributes(itemId);
                    // An item counts only if ShowInOverview is present and not "false"; it is
                    // still skipped when its price is zero or negative.
                    if (h.containsKey("ShowInOverview") && !h.get("ShowInOverview").equals("false"))
                    {
                        price = pOverview.getPrice(itemId);
                        if (price > 0)
                        {
                            sb = new StringBuilder();
                            // A fromPrice attribute of exactly "1" prefixes the localized "from"
                            // string and a space.
                            if ("1".equals(pOverview.getAttributes(itemId).get("fromPrice")))
                            {
                                sb.append(pContext.getString(R.string.haf_price_from)).append(" ");
                            }
                            return sb.append(formatPrice(pContext, price, pOverview.getCurrency(itemId))).toString();
                        }
                    }
                    k++;
                } while (true);
                j++;
            } while (true);
            i++;
        } while (true);
    }

    public static String formatPrice(Context pContext, int pPrice, String pCurrency)
    {
        String s;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        // The int is read as hundredths with at least two decimals: 1250 becomes 12.5, printed as
        // "12.50" or "12,50" depending on the default locale.
        s = nf.format((float) pPrice / 100F);
        try
        {
            // The key is haf_currency_ plus the upper-cased code, e.g. haf_currency_EUR for "eur";
            // getIdentifier gives 0 when no such string exists. A null currency throws here and
            // the catch drops it.
            String s1 = (new StringBuilder()).append("haf_currency_").append(pCurrency.toUpperCase(Locale.ROOT)).toString();
            int resourceId = pContext.getResources().getIdentifier(s1, "string", pContext.getPackageName());
            if (resourceId != 0)
            {
                return pContext.getResources().getString(resourceId, s);
            }
        } catch (Throwable e)
        {
        }
        // Without a matching resource the result is number, space, code; with a null code it is
        // the bare number.
        if (pCurrency != null)
        {
            s = (new StringBuilder()).append(s).append(" ").append(pCurrency).toString();
        }
        return s;

    }

}
