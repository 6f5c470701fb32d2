/*
 * Shows a bottom sheet that lists the user's auction items in a two-column grid. A type string
 * from the fragment arguments picks the header text, the icon and whether the clear-all control is
 * shown. When the view is created, the type selects the header, the adapter and grid are wired up,
 * and getAllMyItemsAuctions fetches the whole list in one request; setDataToView then puts the
 * result into the adapter. A separate paged path (initPaginationListener, loadFirstPage,
 * loadNextPage, getListData, getMyItems) shares currentPage, TOTAL_PAGES, isLoading and isLastPage
 * with a scroll listener so it can request page after page. Deleting one card, or all of them,
 * passes through a confirmation dialog to deleteCard, which dismisses the sheet on success. Each
 * network call retries after a successful token refresh following a 401, and non-401 failures are
 * reported in an alert dialog.
 */
package com.sellelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomAllMyItemsBinding;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter.MyItemsStoreAdapter;
import com.sellelia.network.asp.model.CurrencyCode;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.utils.CustomRequestListener;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.PaginationScrollListener;
import com.sellelia.utils.ToolUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class BottomSheetAllMyItems extends BottomSheetDialogFragment {

    /**
     * Grid adapter shared by both loading paths; setDataToView fills it, and the item click and
     * delete callbacks come from it.
     */
    private MyItemsStoreAdapter myItemsStoreAdapter;

    private Listener mListener;
    /**
     * Overwritten in onViewCreated whenever arguments exist, so it becomes null when the sheet was
     * built without the "myitemskey" key, because Bundle.getSerializable returns null for a
     * missing key.
     */
    private ArrayList<DigitalOffersItem> digitalOffersItems = new ArrayList<>();
    /**
     * First page number; setDataToView clears the adapter before adding items only while
     * currentPage equals this value.
     */
    private static final int PAGE_START = 1;
    /**
     * Set to true by the scroll listener before a page request and back to false in the paged
     * setDataToView; the listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Becomes true once currentPage passes TOTAL_PAGES in loadNextPage; only loadFirstPage sets it
     * back to false.
     */
    private boolean isLastPage = false;

    /**
     * Page count taken from the last paged response; it stays 0 until one arrives, so an earlier
     * loadNextPage sees page 2 > 0 and marks the last page.
     */
    private int TOTAL_PAGES;
    private int currentPage = PAGE_START;
    private GridLayoutManager mLayoutManager;
    private FragmentBottomAllMyItemsBinding binding;
    /**
     * Stays empty when no type argument was passed; it is compared case-insensitively against
     * "bids", "followed", "won" and "closed".
     */
    private String type = "";
    /**
     * Holds the last non-empty list returned by getAllMyItemsAuctions and supplies the card ids
     * for clear-all.
     */
    private ArrayList<DigitalOffersItem> digitalOffersItemArrayList = new ArrayList<>();

    /**
     * The listener's cancel() is called from both dismiss and onCancel; onDetach clears it.
     */
    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public BottomSheetAllMyItems() {
        // Required empty public constructor
    }

    /**
     * Puts no keys in the arguments, so in onViewCreated type falls back to "" and
     * digitalOffersItems becomes null.
     */
    public static BottomSheetAllMyItems newInstance() {
        BottomSheetAllMyItems fragment = new BottomSheetAllMyItems();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only this factory sets "type", which is the key that chooses the header branch and the
     * request filter.
     */
    public static BottomSheetAllMyItems newInstance(String type) {
        BottomSheetAllMyItems fragment = new BottomSheetAllMyItems();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Stores the items under "myitemskey"; type stays "", so none of the header branches match.
     */
    public static BottomSheetAllMyItems newInstance(ArrayList<DigitalOffersItem> items) {
        BottomSheetAllMyItems fragment = new BottomSheetAllMyItems();
        Bundle arguments = new Bundle();
        arguments.putSerializable("myitemskey", items);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog theme in onCreate because a DialogFragment style must be set before its
        // dialog is created.
        setStyle(
                BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.BottomSheetDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to the container; the dialog hosts the returned root.
        binding = FragmentBottomAllMyItemsBinding.inflate(getLayoutInflater());

        setCancelable(true);

        // The height is applied on show because the Material bottom-sheet container only exists
        // once the dialog is displayed.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the FrameLayout that BottomSheetDialog wraps the content
                // in; its BottomSheetBehavior controls the peek height.
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // The show callback can run after the fragment has left its activity, and
                // requireActivity would then throw, so the height is only set while attached.
                if (BottomSheetAllMyItems.this.getActivity() != null) {
                    // Takes 80% of the screen height; for example, a 2000 px tall display gives
                    // 1600 px, which is used for both the peek height and the sheet height so the
                    // sheet opens at that size.
                    int heightDialog = (int) (BottomSheetAllMyItems.this.requireActivity().getResources().getDisplayMetrics().heightPixels * 0.80);
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(heightDialog, true);
                    // Material 1.4 has no setMaxHeight: the sheet is given that height.
                    bottomSheet.getLayoutParams().height = heightDialog;
                    bottomSheet.requestLayout();
                }
            }
        });

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            digitalOffersItems = (ArrayList<DigitalOffersItem>) getArguments().getSerializable("myitemskey");
            // The "" default keeps type non-null, so the equalsIgnoreCase calls below never
            // receive null.
            type = getArguments().getString("type", "");


        }
        // Any other type, including "", leaves llClearAll at its layout default and the header
        // text and icon unchanged.
        if (type.equalsIgnoreCase("bids")) {
            binding.llClearAll.setVisibility(View.GONE);
            binding.tvAuctions.setText(getText(R.string.placed_auctions));
            binding.img.setImageResource(R.drawable.ic_auction);

        } else if (type.equalsIgnoreCase("followed")) {
            binding.llClearAll.setVisibility(View.GONE);
            binding.tvAuctions.setText(getText(R.string.followed_auctions));
            binding.img.setImageResource(R.drawable.ic_notify_store);

        } else if (type.equalsIgnoreCase("won")) {
            binding.llClearAll.setVisibility(View.GONE);
            binding.tvAuctions.setText(getText(R.string.won_items));
            binding.img.setImageResource(R.drawable.ic_prize);

        } else if (type.equalsIgnoreCase("closed")) {
            // Only the "closed" type shows clear-all and wires up its click handler.
            binding.llClearAll.setVisibility(View.VISIBLE);
            binding.tvAuctions.setText(getText(R.string.tvexpired_auctions));
            binding.img.setImageResource(R.drawable.ic_expired_auctions);
            binding.llClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showAlertDialogWithListener(BottomSheetAllMyItems.this.requireActivity(), getString(R.string.alert), getString(R.string.delMsgall), getString(R.string.ok), getString(R.string.cancel), -1, new DialogUtils.onClickListener() {
                        @Override
                        public void onOkClick() {
                            // Gathers the card id of each item in the last loaded list; if nothing
                            // has been loaded yet, an empty id list is sent.
                            ArrayList<Integer> cardIds = new ArrayList<>();
                            for(int i=0;i<digitalOffersItemArrayList.size();i++){
                            cardIds.add(digitalOffersItemArrayList.get(i).getCardId());

                            }
                            deleteCard(cardIds);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            });
        }

        // Tapping an item opens its details with isCart false; delete asks for confirmation and
        // then sends a single-id list to deleteCard.
        myItemsStoreAdapter = new MyItemsStoreAdapter(requireActivity(), 4, new MyItemsStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position, DigitalOffersItem item) {
                showDetailsStore(item, false);
            }

            @Override
            public void onItemDelete(Integer position, DigitalOffersItem item) {
                Log.e("tttvvd", "onOk Delete : getCardId " + item.getCardId() );
                DialogUtils.showAlertDialogWithListener(BottomSheetAllMyItems.this.requireActivity(), getString(R.string.alert), getString(R.string.delMsg), getString(R.string.ok), getString(R.string.cancel), -1, new DialogUtils.onClickListener() {
                    @Override
                    public void onOkClick() {
                        ArrayList<Integer> cardIds = new ArrayList<>();
                        cardIds.add(item.getCardId());
                        deleteCard(cardIds);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
        // Two columns per row; the same manager is handed to the pagination scroll listener.
        mLayoutManager = new GridLayoutManager(requireActivity(), 2);

        binding.rvMyItems.setLayoutManager(mLayoutManager);
        binding.rvMyItems.setAdapter(myItemsStoreAdapter);
        // The type is passed as it is, so a sheet built without a type requests with an empty type
        // value.
        getAllMyItemsAuctions(type);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener means a dismiss or cancel after detach no longer calls back into
        // the old host.
        mListener = null;
    }


    /**
     * Adds a scroll listener that advances currentPage and calls loadNextPage, answering its
     * queries from TOTAL_PAGES, isLastPage and isLoading, then posts loadFirstPage with a zero
     * delay so the first request runs after the current message finishes.
     */
    public void initPaginationListener() {
        binding.rvMyItems.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page is advanced before loadNextPage so that its bounds check tests the page
                // about to be requested.
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            // Left empty, so the listener's enable state has no effect here.
            @Override
            protected void setEnabled(boolean enabled) {

            }
        });

        // load the first page of items
        new Handler().postDelayed(this::loadFirstPage, 0);
    }


    /**
     * Resets the page and the last-page flag before requesting page 1; isLoading is left as it is.
     */
    public void loadFirstPage() {
        currentPage = PAGE_START;
        isLastPage = false;

        getListData(PAGE_START);

    }

    /**
     * Requests the items of currentPage, or marks the last page once TOTAL_PAGES is passed
     */
    private void loadNextPage() {
        // load next page if there are more items, else, prevent loading
        if (currentPage <= TOTAL_PAGES) {
            // show the loading footer at the bottom of the list
            binding.rvMyItems.post(() -> myItemsStoreAdapter.addLoadingFooter());
        } else isLastPage = true;


        // For example, with TOTAL_PAGES 3, pages 2 and 3 are requested, and on page 4 isLastPage
        // turns true and no request is sent. The footer is added through post, so it happens after
        // the current callback rather than during it.
        if (!isLastPage) {
            getListData(currentPage);
        }

    }

    /**
     * Call the actual main request that based on currentPage parameter it gets the next set of data
     *
     * @param page current or next page pagination
     */
    private void getListData(int page) {
        // Single point where the page number meets the paged request.
        getMyItems(page);
    }


    @Override
    public void dismiss() {
        // The host is notified before the sheet closes; both the back key and a successful delete
        // go through here.
        if (mListener != null) {
            mListener.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Covers cancellation that bypasses dismiss, such as a touch outside, so the host still
        // receives cancel().
        if (mListener != null) {
            mListener.cancel();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onResume() {

        // Uses 85% of the display width; a 1080 px wide display gives 918 px, and the height wraps
        // its content.
        int width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);


        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);


        super.onResume();

        // The key listener is set on each resume; the back key goes through dismiss so the host is
        // notified, and returning true consumes it while other keys return false.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }


    private void showProgressData(boolean show) {

        // GONE rather than INVISIBLE, so the spinner takes no space while hidden.
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);

    }


    /**
     * Host callbacks; cancel() runs whenever the sheet is dismissed or cancelled.
     */
    public interface Listener {
        void cancel();

        void onItemSelected(DigitalOffersItem item);
    }

    public void getMyItems(int page) {
        if (ToolUtils.isNetworkConnected()) {

            // The spinner is shown only for page 1; later pages rely on the adapter's loading
            // footer.
            if (page == 1)
                showProgressData(true);
            NetworkShared.getAsp().getFanzApi().getMyItems(page, new CustomRequestListener<ArrayList<DigitalOffersItem>>() {
                @Override
                public void onSuccess(int totalPages, int totalItem, ArrayList<DigitalOffersItem> items) {
                    // A null or empty page leaves the adapter and TOTAL_PAGES untouched, and the
                    // spinner is still hidden.
                    if (items != null && !items.isEmpty())
                        setDataToView(totalPages, items);
                    showProgressData(false);

                }

                @Override
                public void onFail(String message, int code) {
                    // On 401 the token is refreshed and the same page is requested again; if the
                    // refresh fails, the spinner is hidden and the failure message is shown.
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getMyItems(page);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                                // requireActivity throws IllegalStateException once the fragment
                                // is detached, so the exception is logged instead of crashing the
                                // callback.
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                                } catch (Exception exception) {
                                    Log.e("ttte", "getMyItems: " + exception.getMessage());
                                }
                            }
                        });
                    } else {

                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                        } catch (Exception exception) {
                            Log.e("ttte", "getMyItems: " + exception.getMessage());
                        }
                    }
                }
            });

        } else
            try {
                // With no connection the spinner is never shown; only the no-internet alert
                // appears.
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "",
                        "", -1);
            } catch (Exception exception) {
                Log.e("ttte", "getMyItems: " + exception.getMessage());

            }


    }

    public void getAllMyItemsAuctions(String type) {
        if (ToolUtils.isNetworkConnected()) {

            // The spinner is shown on every call, because this request replaces the whole list.
            showProgressData(true);

            // The filter is sent as a single "type" entry.
            ArrayMap<String, String> stringArrayMap = new ArrayMap<>();
            stringArrayMap.put("type", type);
            Log.d("ttvtt", "getAllMyItemsAuctions: " + stringArrayMap);
            NetworkShared.getAsp().getFanzApi().getAllMyItemsAuctions(stringArrayMap, new RequestListener<ArrayList<DigitalOffersItem>>() {
                @Override
                public void onSuccess(ArrayList<DigitalOffersItem> items) {
                    // A non-empty result goes to the single-argument setDataToView, which replaces
                    // what the adapter shows.
                    if (items != null && !items.isEmpty())
                        setDataToView(items);
                    else {
                        // For "closed", an empty result clears the grid; other types keep their
                        // current items when the server returns none.
                        if (type.equalsIgnoreCase("closed")) {
                            if (myItemsStoreAdapter != null) {
                                myItemsStoreAdapter.removeAll();
                            }
                        }
                    }
                    showProgressData(false);

                }

                @Override
                public void onFail(String message, int code) {
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                // After a successful token refresh the same type is requested
                                // again; another 401 repeats the cycle.
                                getAllMyItemsAuctions(type);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                                } catch (Exception exception) {
                                    Log.e("ttte", "getMyItems: " + exception.getMessage());
                                }
                            }
                        });
                    } else {

                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                        } catch (Exception exception) {
                            Log.e("ttte", "getMyItems: " + exception.getMessage());
                        }
                    }
                }
            });

        } else
            try {
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "",
                        "", -1);
            } catch (Exception exception) {
                Log.e("ttte", "getMyItems: " + exception.getMessage());

            }


    }

    /**
     * Updates the adapter with the new items and stores the total page count.
     *
     * @param totalPages total pages for pagination
     * @param results    current page items
     */
    private void setDataToView(int totalPages, ArrayList<DigitalOffersItem> results) {

        // Stored for the scroll listener and the bounds check in loadNextPage.
        TOTAL_PAGES = totalPages;

        // Clearing the flag lets the scroll listener ask for the next page.
        isLoading = false;

        // drop the last entry (the loading footer) if the list is not empty
        if (myItemsStoreAdapter.getItemCount() > 0)
            myItemsStoreAdapter.removeLastItem(myItemsStoreAdapter.getItemCount() - 1);

        // On page 1 the adapter ends up holding exactly the results. On a later page, for example
        // 10 items plus a footer, the footer is removed and 10 more are appended, giving 20.
        if (currentPage == PAGE_START) {
            myItemsStoreAdapter.removeAll();
        }
        // The adapter receives the results list itself; the paged path keeps no other copy.
        myItemsStoreAdapter.addItem(results);
    }

    private void setDataToView(ArrayList<DigitalOffersItem> results) {
        // Keeps this list for clear-all, so clear-all uses the ids from the most recent non-empty
        // load.
        this.digitalOffersItemArrayList = results;
        // drop the last entry (the loading footer) if the list is not empty
        if (myItemsStoreAdapter.getItemCount() > 0)
            myItemsStoreAdapter.removeLastItem(myItemsStoreAdapter.getItemCount() - 1);

        // currentPage is changed only by the paged path, so in plain auction mode it stays at 1
        // and every load replaces the adapter contents.
        if (currentPage == PAGE_START) {
            myItemsStoreAdapter.removeAll();
        }
        myItemsStoreAdapter.addItem(results);
    }

    public void showDetailsStore(DigitalOffersItem item, boolean isCart) {
        // A non-null currency other than FANZ_COIN opens BottomSheetDetailsStoreNewProduct; a null
        // currency or FANZ_COIN falls through to BottomSheetDetailsStore.
        if (item.getCurrency() != null && (item.getCurrency() != null && item.getCurrency().getCode() != CurrencyCode.FANZ_COIN)) { // items not priced in FanzCoin open the new product details dialog
            // Every callback is left empty, so nothing here reacts to payment, selection, refresh
            // or cancel in the detail dialog.
            BottomSheetDetailsStoreNewProduct detailDialog = BottomSheetDetailsStoreNewProduct.newInstance(item, isCart, getActivity(), new BottomSheetDetailsStoreNewProduct.Listener() {
                @Override
                public void onPaymentDone() {

                }

                @Override
                public void onItemSelected() {

                }

                @Override
                public void onDilogRefresh() {

                }

                @Override
                public void onDilogCancel() {

                }

            });
            // Shown on the activity's fragment manager, so the detail dialog does not depend on
            // this sheet's child fragments.
            detailDialog.show(requireActivity().
                    getSupportFragmentManager(), "BottomSheetDetailsStoreNewProduct");
        } else {
            BottomSheetDetailsStore detailDialog = BottomSheetDetailsStore.newInstance(item, isCart, getActivity(), new BottomSheetDetailsStore.Listener() {
                @Override
                public void onItemSelected() {

                }

                @Override
                public void onDilogRefresh() {

                }

                @Override
                public void onDilogCancel() {

                }

            });
            detailDialog.show(requireActivity().
                    getSupportFragmentManager(), "BottomSheetDetailsStore");
        }
    }

    /**
     * Sends all ids in one request, whether from one item's delete or from clear-all.
     */
    public void deleteCard(ArrayList<Integer> cardIds) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            NetworkShared.getAsp().getFanzApi().deleteCard(cardIds, new RequestListener<String>() {
                @Override
                public void onSuccess(String t) {
                    showProgressData(false);
                    // Success hides the spinner and closes the sheet through dismiss, so the host
                    // gets cancel() and the list is not reloaded here.
                    BottomSheetAllMyItems.this.dismiss();
                }

                @Override
                public void onFail(String message, int code) {
                    if (code == 401) {
                        // After a successful refresh the same ids are sent again; a failed refresh
                        // only hides the spinner and shows no message.
                        ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                deleteCard(cardIds);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                            }
                        });
                    } else {
                        showProgressData(false);
                        // Non-401 failures keep the sheet open and show the server message.
                        showErrorDialog(message, getString(R.string.ok), "", "");
                    }
                }
            });
        } else
            showErrorDialog(getString(R.string.noInternetConnection), getString(R.string.ok), "", "");


    }

    /**
     * The title comes from the application-level Fanz instance rather than the activity; any
     * exception thrown while showing the dialog is logged, not rethrown.
     */
    public void showErrorDialog(String message, String button1, String button2, String button3) {
        try {
            DialogUtils.showAlertDialog(getActivity(), Fanz.getInstance().getString(R.string.alert), message, button1,
                    button2,
                    button3, -1);
        } catch (Exception e) {
            Log.d("ttt", "showErrorDialog: " + e.getMessage());
        }
    }
}
