/*
 * Shows a bottom sheet with four horizontal rows of the user's auction cards (placed bids,
 * followed, won and expired), all filled from a single getMyItemsAuctions request whose response
 * setDataToView splits across four adapters. Tapping a card opens a details sheet picked by the
 * card's currency, and each row's "all" label opens BottomSheetAllMyItems, after whose cancel the
 * rows are reloaded. Only the expired row's delete asks for confirmation and calls the server; the
 * other rows just log the card id. A 401 failure refreshes the token and repeats the same call,
 * while other failures show an alert. The host's Listener hears cancel on dismiss and on cancel
 * and is dropped on detach.
 */
package com.sellelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomAllMyItemsAuctionsBinding;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter.MyItemsStoreAdapter;
import com.sellelia.network.asp.model.CurrencyCode;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.ItemsForDigitalOffersItem;
import com.sellelia.network.utils.CustomRequestListener;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.ToolUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * The sheet owns its four adapters and binding, and network callbacks reach back into them, so
 * they update whatever views are bound when the response arrives.
 */
public class BottomSheetAllMyItemsAuctions extends BottomSheetDialogFragment {

    /**
     * Replaced in onViewCreated by the "myitemskey" argument; with the no-argument newInstance
     * that key is absent, so Bundle.getSerializable returns null and the field becomes null.
     */
    private ArrayList<DigitalOffersItem> digitalOffersItems = new ArrayList<>();
    private FragmentBottomAllMyItemsAuctionsBinding binding;
    /**
     * Reassigned once per row in onViewCreated, because a RecyclerView will not take a
     * LayoutManager already attached to another one; it ends up holding the expired row's manager.
     */
    private GridLayoutManager mLayoutManager;
    private Listener mListener;
    /**
     * One adapter per row, all built in onViewCreated before the first fetch, which lets
     * setDataToView call setData on them without null checks.
     */
    private MyItemsStoreAdapter myItemsStoreAdapterEXPIRED, myItemsStoreAdapterPLACED, myItemsStoreAdapterFOLLOWED, myItemsStoreAdapterWon;

    /**
     * Call before show so dismiss and cancel can report back; onDetach sets it to null again.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Gives an empty arguments bundle, so getArguments is non-null but has no "myitemskey" entry.
     */
    public static BottomSheetAllMyItemsAuctions newInstance() {
        BottomSheetAllMyItemsAuctions f = new BottomSheetAllMyItemsAuctions();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    /**
     * The list is stored by serialization under "myitemskey" and read back under the same key in
     * onViewCreated.
     */
    public static BottomSheetAllMyItemsAuctions newInstance(ArrayList<DigitalOffersItem> items) {
        BottomSheetAllMyItemsAuctions f = new BottomSheetAllMyItemsAuctions();
        Bundle args = new Bundle();
        args.putSerializable("myitemskey", items);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, before the dialog is built, for the BottomSheetDialog style to be applied
        // to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the dialog's content.
        binding = FragmentBottomAllMyItemsAuctionsBinding.inflate(getLayoutInflater());
        setCancelable(true);
        // The dialog already exists at this point in a DialogFragment, and the sheet's size can
        // only be changed once it is shown and its container is laid out.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // design_bottom_sheet is the Material frame that wraps this fragment's root view.
                FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                // onShow may arrive after the fragment has left its activity; requireActivity
                // would throw then, so sizing is skipped.
                if (getActivity() != null) {
                    // For example, a screen 2000 px tall gives (int)(2000 * 0.8) = 1600 px.
                    int maxHeight = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels * 0.8); // 80% of the screen height
                    // Peeking at the full sheet height makes it open at the whole 1600 px rather
                    // than partly collapsed; true animates the change.
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(maxHeight, true); // Set the peek height to the max height
                    // Material 1.4 has no setMaxHeight: the sheet is given that height.
                    bottomSheet.getLayoutParams().height = maxHeight; // Set the max height to 80% of the screen height
                    // Needed so the new height in the layout params takes effect right away.
                    bottomSheet.requestLayout();
                    Log.e("ttvvg", "onShow: " + getActivity().getResources().getDisplayMetrics().heightPixels);
                    Log.e("ttvvg", "onShow: / 2 " + getActivity().getResources().getDisplayMetrics().heightPixels / 2);
                    Log.e("ttvvg", "onShow: maxHeight " + maxHeight);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Unchecked cast; the value is whatever list newInstance(items) put under this key.
            digitalOffersItems = (ArrayList<DigitalOffersItem>) getArguments().getSerializable("myitemskey");
        }
        // Each label sends its row's type string ("bids", "followed", "won", "closed") to
        // showAllMyItems.
        binding.tvALLPLACEDAuctions.setOnClickListener(view1 -> showAllMyItems("bids"));
        binding.tvALLFOLLOWEDAuctions.setOnClickListener(view1 -> showAllMyItems("followed"));
        binding.tvAllWonItems.setOnClickListener(view1 -> showAllMyItems("won"));
        binding.tvALLEXPIREDAuctions.setOnClickListener(view1 -> showAllMyItems("closed"));
        // In every row a tapped card opens its details with isPurchased false; in this row delete
        // only logs the card id.
        myItemsStoreAdapterPLACED = new MyItemsStoreAdapter(requireActivity(), 4, new MyItemsStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position, DigitalOffersItem digitalOffersItem) {
                showDetailsStore(digitalOffersItem, false);
            }

            @Override
            public void onItemDelete(Integer position, DigitalOffersItem digitalOffersItem) {
                Log.e("tttvvd", "onOk Delete : getCardId " + digitalOffersItem.getCardId());
            }
        });
        // A grid of span 1 that scrolls horizontally lays the cards out as one sideways row.
        mLayoutManager = new GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false);
        binding.rvMyItemsPLACEDAuctions.setLayoutManager(mLayoutManager);
        binding.rvMyItemsPLACEDAuctions.setAdapter(myItemsStoreAdapterPLACED);

        myItemsStoreAdapterFOLLOWED = new MyItemsStoreAdapter(requireActivity(), 4, new MyItemsStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position, DigitalOffersItem digitalOffersItem) {
                showDetailsStore(digitalOffersItem, false);
            }

            @Override
            public void onItemDelete(Integer position, DigitalOffersItem digitalOffersItem) {
                Log.e("tttvvd", "onOk Delete : getCardId " + digitalOffersItem.getCardId());
            }
        });
        mLayoutManager = new GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false);
        binding.rvMyItemsFOLLOWEDAuctions.setLayoutManager(mLayoutManager);
        binding.rvMyItemsFOLLOWEDAuctions.setAdapter(myItemsStoreAdapterFOLLOWED);

        myItemsStoreAdapterWon = new MyItemsStoreAdapter(requireActivity(), 4, new MyItemsStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position, DigitalOffersItem digitalOffersItem) {
                showDetailsStore(digitalOffersItem, false);
            }

            @Override
            public void onItemDelete(Integer position, DigitalOffersItem digitalOffersItem) {
                Log.e("tttvvd", "onOk Delete : getCardId " + digitalOffersItem.getCardId());
            }
        });
        mLayoutManager = new GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false);
        binding.rvMyItemsWonItems.setLayoutManager(mLayoutManager);
        binding.rvMyItemsWonItems.setAdapter(myItemsStoreAdapterWon);


        myItemsStoreAdapterEXPIRED = new MyItemsStoreAdapter(requireActivity(), 4, new MyItemsStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Integer position, DigitalOffersItem digitalOffersItem) {
                showDetailsStore(digitalOffersItem, false);
            }

            @Override
            public void onItemDelete(Integer position, DigitalOffersItem digitalOffersItem) {
                Log.e("tttvvd", "onOk Delete : getCardId " + digitalOffersItem.getCardId());

                // The server delete runs only after OK; Cancel does nothing, so the card stays in
                // the row.
                DialogUtils.showAlertDialogWithListener(requireActivity(), getString(R.string.alert), getString(R.string.delMsg), getString(R.string.ok), getString(R.string.cancel), -1, new DialogUtils.onClickListener() {
                    @Override
                    public void onOkClick() {
                        // deleteCard takes a list, so the single card id is wrapped in one.
                        ArrayList<Integer> cardIds = new ArrayList<>();
                        cardIds.add(digitalOffersItem.getCardId());
                        // position is the adapter position at the time of the tap and is used to
                        // remove the card locally once the server confirms.
                        deleteCard(cardIds, position);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
        mLayoutManager = new GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false);
        binding.rvMyItemsEXPIREDAuctions.setLayoutManager(mLayoutManager);
        binding.rvMyItemsEXPIREDAuctions.setAdapter(myItemsStoreAdapterEXPIRED);
        // Runs last so all four adapters exist before setDataToView can be called.
        getMyItemsAuctions();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps dismiss and onCancel from calling a host that is gone.
        mListener = null;
    }

    @Override
    public void dismiss() {
        // The host is told before the sheet closes; the back key in onResume also comes through
        // here.
        if (mListener != null) {
            mListener.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancel by the framework (for example a touch outside) does not go through dismiss(), so
        // the host is told here as well.
        if (mListener != null) {
            mListener.cancel();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onResume() {
        // Sets the window to 85% of the display width, e.g. 1080 px gives 918 px, with
        // content-driven height, each time the sheet resumes.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        windowParams.width = (int) (display.getWidth() * 0.85);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        setCancelable(true);
        super.onResume();
        // The back key is consumed and turned into dismiss(), so the listener hears cancel; any
        // other key is left to the default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });
    }

    private void showProgressData(boolean isLoading) {
        // GONE rather than INVISIBLE, so the loader takes no space when hidden.
        binding.loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Paged fetch; the loader is shown only for page 1, and the success callback hides it.
     */
    public void getMyItems(int page) {
        if (ToolUtils.isNetworkConnected()) {
            // Show loading indicator if on the first page
            if (page == 1) {
                showProgressData(true);
            }

            // Fetch data from the API
            NetworkShared.getAsp().getFanzApi().getMyItems(page, new CustomRequestListener<ArrayList<DigitalOffersItem>>() {
                @Override
                public void onSuccess(int lastPage, int page, ArrayList<DigitalOffersItem> items) {
                    if (items != null && !items.isEmpty()) {
                    }
                    showProgressData(false);
                }

                @Override
                public void onFail(String error, int code) {
                    // If the sheet is no longer attached nothing is done, since requireActivity
                    // and getString would throw.
                    if (!isAdded()) return;
                    // 401 refreshes the token and, on success, repeats the same page; a failed
                    // refresh hides the loader and shows the refresh message.
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                getMyItems(page);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                                // Guarded because the sheet may have detached by the time the
                                // refresh answers, making requireActivity throw.
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                                } catch (Exception ex) {
                                    Log.e("ttte", "getMyItems: " + ex.getMessage());
                                }
                            }
                        });
                    } else {
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", error, getString(R.string.ok), "", "", -1);
                        } catch (Exception ex) {
                            Log.e("ttte", "getMyItems: " + ex.getMessage());
                        }
                    }
                }
            });
        } else {
            try {
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception ex) {
                Log.e("ttte", "getMyItems: " + ex.getMessage());
            }
        }
    }


    public void getMyItemsAuctions() {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            // Sent with no entries; the log line shows the map as sent.
            ArrayMap<String, String> map = new ArrayMap<>();
            Log.d("ttvtt", "getAllMyItemsAuctions: " + map);
            // Fetch data from the API
            NetworkShared.getAsp().getFanzApi().getMyItemsAuctions(map, new RequestListener<ItemsForDigitalOffersItem>() {
                @Override
                public void onSuccess(ItemsForDigitalOffersItem response) {
                    // A null response leaves the rows unchanged, but the loader is hidden either
                    // way.
                    if (response != null) {
                        setDataToView(response);
                    }
                    showProgressData(false);
                }

                @Override
                public void onFail(String error, int code) {
                    // Same detachment guard as in getMyItems, which is needed before
                    // requireActivity is used below.
                    if (!isAdded()) return;
                    if (code == 401) {
                        ToolUtils.refreshToken(requireActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                // After a successful refresh the whole request is repeated, which
                                // shows the loader again.
                                getMyItemsAuctions();
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(requireActivity(), "", message, getString(R.string.ok), "", "", -1);
                                } catch (Exception ex) {
                                    Log.e("ttte", "getMyItems: " + ex.getMessage());
                                }
                            }
                        });
                    } else {
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(requireActivity(), "", error, getString(R.string.ok), "", "", -1);
                        } catch (Exception ex) {
                            Log.e("ttte", "getMyItems: " + ex.getMessage());
                        }
                    }
                }
            });
        } else {
            try {
                // Offline, no request is made and the loader is never shown, so only the alert
                // appears.
                DialogUtils.showAlertDialog(requireActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception ex) {
                Log.e("ttte", "getMyItems: " + ex.getMessage());
            }
        }
    }

    private void setDataToView(ItemsForDigitalOffersItem model) {

        // Each row follows the same rule: an empty list hides its "all" label and its list and
        // shows the placeholder; otherwise the reverse, and the list goes to that row's adapter.
        // The adapter is not cleared on empty, so it keeps its old cards while hidden.
        if (model.getPlacedCards().isEmpty()) {
            binding.tvALLPLACEDAuctions.setVisibility(View.GONE);
            binding.rvMyItemsPLACEDAuctions.setVisibility(View.GONE);
            binding.llEmptyPLACEDAuctions.setVisibility(View.VISIBLE);
        } else {
            binding.tvALLPLACEDAuctions.setVisibility(View.VISIBLE);
            binding.rvMyItemsPLACEDAuctions.setVisibility(View.VISIBLE);
            binding.llEmptyPLACEDAuctions.setVisibility(View.GONE);
            myItemsStoreAdapterPLACED.setData(model.getPlacedCards());
        }

        //----------------------
        if (model.getFollowedCards().isEmpty()) {
            binding.tvALLFOLLOWEDAuctions.setVisibility(View.GONE);
            binding.rvMyItemsFOLLOWEDAuctions.setVisibility(View.GONE);
            binding.llEmptyFOLLOWEDAuctions.setVisibility(View.VISIBLE);
        } else {
            binding.tvALLFOLLOWEDAuctions.setVisibility(View.VISIBLE);
            binding.rvMyItemsFOLLOWEDAuctions.setVisibility(View.VISIBLE);
            binding.llEmptyFOLLOWEDAuctions.setVisibility(View.GONE);
            myItemsStoreAdapterFOLLOWED.setData(model.getFollowedCards());
        }
        //-----------------------

        if (model.getWonCards().isEmpty()) {
            binding.tvAllWonItems.setVisibility(View.GONE);
            binding.rvMyItemsWonItems.setVisibility(View.GONE);
            binding.llEmptyWonItems.setVisibility(View.VISIBLE);
        } else {
            binding.tvAllWonItems.setVisibility(View.VISIBLE);
            binding.rvMyItemsWonItems.setVisibility(View.VISIBLE);
            binding.llEmptyWonItems.setVisibility(View.GONE);
            myItemsStoreAdapterWon.setData(model.getWonCards());
        }


        //---------------------------
        if (model.getExpiredCards().isEmpty()) {
            binding.tvALLEXPIREDAuctions.setVisibility(View.GONE);
            binding.rvMyItemsEXPIREDAuctions.setVisibility(View.GONE);
            binding.llEmptyEXPIREDAuctions.setVisibility(View.VISIBLE);
        } else {
            binding.tvALLEXPIREDAuctions.setVisibility(View.VISIBLE);
            binding.rvMyItemsEXPIREDAuctions.setVisibility(View.VISIBLE);
            binding.llEmptyEXPIREDAuctions.setVisibility(View.GONE);
            myItemsStoreAdapterEXPIRED.setData(model.getExpiredCards());
        }
    }


    private void showAllMyItems(String type) {
        // type is one of the four strings set on the row labels in onViewCreated.
        BottomSheetAllMyItems allMyItemsSheet = BottomSheetAllMyItems.newInstance(type);
        allMyItemsSheet.setListener(new BottomSheetAllMyItems.Listener() {
            @Override
            public void cancel() {
                // Reloads all four rows 100 ms after the other sheet cancels, on the Looper of the
                // thread that runs cancel.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("///", "run: ");
                        getMyItemsAuctions();
                    }
                }, 100);
            }

            @Override
            public void onItemSelected(DigitalOffersItem digitalOffersItem) {

            }
        });
        // Shown with the activity's fragment manager, so it is a sibling of this sheet rather than
        // its child.
        allMyItemsSheet.show(requireActivity().getSupportFragmentManager(), "BottomSheetAllMyItems");
    }

    public void showDetailsStore(DigitalOffersItem digitalOffersItem, boolean isPurchased) {
        // A non-null currency whose code is not FANZ_COIN opens the new-product details sheet; a
        // null currency or FANZ_COIN opens BottomSheetDetailsStore.
        if (digitalOffersItem.getCurrency() != null && (digitalOffersItem.getCurrency() == null || digitalOffersItem.getCurrency().getCode() != CurrencyCode.FANZ_COIN)) {
            BottomSheetDetailsStoreNewProduct detailsSheet = BottomSheetDetailsStoreNewProduct.newInstance(digitalOffersItem, isPurchased, getActivity(), new BottomSheetDetailsStoreNewProduct.Listener() {
                @Override
                public void onItemSelected() {
                }

                @Override
                public void onPaymentDone() {
                }

                @Override
                public void onDilogCancel() {

                }

                @Override
                public void onDilogRefresh() {
                }
            });
            // Shown with the child fragment manager, so the details sheet belongs to this sheet
            // and goes away with it.
            detailsSheet.show(getChildFragmentManager(), "BottomSheetDetailsStoreNewProduct");
        } else {
            BottomSheetDetailsStore detailsSheet = BottomSheetDetailsStore.newInstance(digitalOffersItem, isPurchased, getActivity(), new BottomSheetDetailsStore.Listener() {
                @Override
                public void onItemSelected() {
                }

                @Override
                public void onDilogCancel() {

                }

                @Override
                public void onDilogRefresh() {
                }
            });
            detailsSheet.show(getChildFragmentManager(), "BottomSheetDetailsStore");
        }
    }

    /**
     * Deletes the given cards on the server, then removes the card at position from the expired
     * row only.
     */
    public void deleteCard(ArrayList<Integer> cardIds, int position) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            NetworkShared.getAsp().getFanzApi().deleteCard(cardIds, new RequestListener<String>() {
                @Override
                public void onSuccess(String response) {
                    showProgressData(false);
                    if (myItemsStoreAdapterEXPIRED != null) {
                        // removeItem uses the position captured when delete was tapped, so it
                        // assumes the row has not changed since.
                        myItemsStoreAdapterEXPIRED.removeItem(position);
                        // the last card gone: the reload shows the row's placeholder
                        if (myItemsStoreAdapterEXPIRED.getItemCount() == 0) getMyItemsAuctions();
                    }
                }

                @Override
                public void onFail(String error, int code) {
                    if (code == 401) {
                        // On 401 the token is refreshed with getActivity and the same ids and
                        // position are sent again; a failed refresh only hides the loader, with no
                        // alert.
                        ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                deleteCard(cardIds, position);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                            }
                        });
                    } else {
                        showProgressData(false);
                        // The Ok label comes from Fanz.getInstance() rather than the fragment's
                        // getString.
                        showErrorDialog(error, Fanz.getInstance().getString(R.string.ok), "", "");
                    }
                }
            });
        } else {
            // Offline, no request is made and the loader is never shown.
            showErrorDialog(getString(R.string.noInternetConnection), getString(R.string.ok), "", "");
        }
    }

    /**
     * Always uses the alert title; any exception from building the dialog, for example with a null
     * activity, is logged instead of thrown.
     */
    public void showErrorDialog(String message, String button1String, String button2String, String button3String) {
        try {
            DialogUtils.showAlertDialog(getActivity(), Fanz.getInstance().getString(R.string.alert), message, button1String, button2String, button3String, -1);
        } catch (Exception exception) {
            Log.d("ttt", "showErrorDialog: " + exception.getMessage());
        }
    }


    /**
     * cancel is called from both dismiss() and onCancel, so a host may see it more than once for
     * one closing.
     */
    public interface Listener {

        void cancel();

        void onItemSelected(DigitalOffersItem digitalOffersItem);
    }

}
