/*
 * ArrayAdapter over a string array whose reported count leaves out the final entry while showAll
 * is false; with showAll true, as it starts, every entry is listed.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.common.ErrorReporter;

public final class SpinnerAdapter extends ArrayAdapter
{
    public boolean showAll = true;

    public SpinnerAdapter(Context context, int i, String[] strArr)
    {
        super(context, i, strArr);
        ErrorReporter.checkParameterNotNull(strArr, "spinnerItems");
    }

    // Without showAll the last item is hidden
    @Override
    public final int getCount()
    {
        int count = super.getCount();

        return this.showAll ? count : count - 1;
    }
}
