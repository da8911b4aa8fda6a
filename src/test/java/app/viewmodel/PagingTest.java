/*
 * Drives AllShopsViewModel against the backend. With 11 shops created, the first load holds 10.
 * Each loadNextPage then adds a page until shopSet reaches the page's totalItems, and one more
 * call after that changes nothing.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.ui.events.Resource;

import com.zenvatec.shopsqueue.AppTest;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.Shop;

import org.junit.Test;

import java.util.Set;

public class PagingTest extends AppTest {
    @Test
    public void pagesUntilEveryShopIsHeldThenStops() {
        for (int i = 0; i < 11; i++)
            createShop("Paging", area(), 9.0);
        ShopsQueueApplication.appComponent.storeProvider.get().setToken(login(ADMIN_EMAIL));
        AllShopsViewModel viewModel = (AllShopsViewModel) ShopsQueueApplication.appComponent.viewModelFactory()
                .create(AllShopsViewModel.class);
        waitFor(() -> viewModel.shops.getValue().success);
        // The total comes from the server's page, so any shops already stored count too, not just
        // the 11 created here.
        int total = viewModel.page.getTotalItems();
        assertEquals(10, viewModel.shopSet.size());

        while (viewModel.shopSet.size() < total) {
            viewModel.loadNextPage();
            waitFor(() -> viewModel.shops.getValue().success);
        }

        Resource<Set<Shop>> all = viewModel.shops.getValue();
        viewModel.loadNextPage();
        waitFor(() -> true);
        // The same resource, and not loading: at the end of the list, loadNextPage posts nothing
        // new.
        assertSame(all, viewModel.shops.getValue());
        assertFalse(all.loading);
        assertEquals(total, viewModel.shopSet.size());
    }
}
