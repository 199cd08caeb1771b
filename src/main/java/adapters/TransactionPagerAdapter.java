package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.r_2;

import pager.PageAdapter;

public final class TransactionPagerAdapter extends PageAdapter
{
    public final k0_2 fragmentManager;
    public final int behavior;
    public a_2 currentTransaction;
    public r_2 currentFragment;
    public boolean finishing;

    public TransactionPagerAdapter(k0_2 fragmentManager)
    {
        this.currentTransaction = null;
        this.currentFragment = null;
        this.fragmentManager = fragmentManager;
        this.behavior = 1;
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup)
    {
        // -1 is View.NO_ID; a ViewPager without an id is rejected before any update.
        if (viewGroup.getId() == -1)
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }

    @Override
    public final void removeItem(r_2 fragment)
    {
        // One transaction collects all removals until finishUpdate commits it.
        if (this.currentTransaction == null)
        {
            this.currentTransaction = new a_2(this.fragmentManager);
        }
        this.currentTransaction.e(fragment);
        // Removing the current fragment clears currentFragment so it is not used after removal.
        if (fragment.equals(this.currentFragment))
            this.currentFragment = null;
    }

    // Commits the pending transaction, guarding against re-entrant calls
    @Override
    public final void finishUpdate()
    {
        a_2 transaction = this.currentTransaction;
        if (transaction != null)
        {
            // finishing stops a nested finishUpdate from committing the same transaction again.
            if (!this.finishing)
            {
                try
                {
                    this.finishing = true;
                    if (transaction.g)
                    {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h = false;
                    transaction.q.x(transaction, true);
                }
                finally
                {
                    // Reset in finally so an exception from the commit does not leave later calls
                    // blocked.
                    this.finishing = false;
                }
            }
            this.currentTransaction = null;
        }
    }
}
