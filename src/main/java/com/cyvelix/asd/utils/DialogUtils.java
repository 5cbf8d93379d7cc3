/*
 * Shows pick lists of crops, products, villages, partners, hybrids or FQR entries, read through
 * CropProductDAO, and records favourite choices. getFavouritesItemsDialog lists the non-favourite
 * items followed by the user's favourites and reports a tap to an ICropProductSelectedListener.
 * getFavouriteSelectionDialog lists only non-favourites; a tap marks that item favourite, rewrites
 * the favourite rows in the database, then reports it. getConfirmationDialog and onClick work as a
 * pair: the first stores the list view, adapter and item as view tags on a dialog kept in a field,
 * and onClick reads them back to remove the item from favourites. The single shared instance keeps
 * the latest context, listener and confirmation dialog, and onClick uses whatever those calls last
 * stored.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CropFavouriteListAdapter;
import com.cyvelix.asd.adapters.CropListAdapter;
import com.cyvelix.asd.dao.CropProductDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.enums.CropProductEnum;

import interfaces.ICropProductSelectedListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The instance handles the yes and no buttons of the confirmation dialog itself, through onClick.
 */
public class DialogUtils implements View.OnClickListener {

    /**
     * Only the confirmation pair uses this field. The two list dialogs use local Dialog variables.
     */
    private Dialog dialog = null;
    private static DialogUtils dialogUtils = null;
    /**
     * This is set only by the two list-dialog methods. onClick uses it to write the
     * offline-favourites preference, so the context of the most recent list dialog is used.
     */
    private Context context = null;
    /**
     * This is assigned only in getFavouritesItemsDialog. If that method has never run, the
     * listener call in onClick has no listener to call.
     */
    private ICropProductSelectedListener iCropProductSelectedListener = null;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    private JSONObject dynamicBuilder = null;

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();


    /**
     * The user id comes from the "id" preference and falls back to 0 when none is stored. The
     * favourites query then runs with that id.
     */
    private static ArrayList<CropProductDTO> getFevouriteCropProductList(Context context, CropProductEnum cropProductEnum, int activity_id) {

        int userId = PreferenceConnector.readInteger(context, "id", 0);
        ArrayList<CropProductDTO> cropProductFavouriteList = CropProductDAO.getInstance().getFavouriteCropsOrProducts(DatabaseContext.getDBObject(1), cropProductEnum, userId, activity_id);


        return cropProductFavouriteList;
    }

    /**
     * This will display favourite and unfavourite items
     *
     * @param cropProductEnum
     * @param iCropProductSelectedListener
     * @return
     */
    public Dialog getFavouritesItemsDialog(Context context, final CropProductEnum cropProductEnum, final ICropProductSelectedListener iCropProductSelectedListener, final JSONObject dynamicBuilder, final int activity_id) {

        // Both values are stored on the shared instance so that onClick can read the context
        // later.
        this.context = context;
        this.dynamicBuilder = dynamicBuilder;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.crops_popup_layout);
        Button submitBtn = (Button) dialog.findViewById(R.id.submitBtn);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        TextView noItemsMessageTV = (TextView) dialog.findViewById(R.id.noItemsMessageTV);

        this.iCropProductSelectedListener = iCropProductSelectedListener;

        System.out.println("========= Activity_id in getFavouriteItemsDialog ========= : " + activity_id);

        // Non-favourites are loaded first and favourites are appended after them. For example, 3
        // non-favourites and 2 favourites give 5 rows, with the favourites at positions 3 and 4.
        ArrayList<CropProductDTO> cropsProductList = CropProductDAO.getInstance().getNonFevCropsOrProducts(DatabaseContext.getDBObject(1), cropProductEnum, activity_id);

        cropsProductList.addAll(getFevouriteCropProductList(context, cropProductEnum, activity_id));
        System.out.println("========= cropsProductList.Size Favourite List ========= : " + cropsProductList.size());

        final CropListAdapter adapter = new CropListAdapter(context, R.layout.dropdown_list_item, cropsProductList);
        listView.setAdapter(adapter);
        // The adapter receives the list view and the empty-message view. It is then given the
        // combined count, not the favourites count alone.
        adapter.setView(listView, noItemsMessageTV);
        adapter.manageFevouritesEmptyMessage(cropsProductList.size());


        String message = "";
        String buttonText = "";

        // When dynamicBuilder is null, the button text and empty message stay empty strings.
        // Neither text depends on which enum case matched.
        if (dynamicBuilder != null) {

            switch (cropProductEnum) {
                case VILLAGES:
                    String villageTitle = dynamicBuilder.optString(context.getResources().getString(R.string.villageLabel));
                    System.out.println("======= VILLAGES title  :  " + villageTitle);
                    break;

                case CROPS:
                    String cropsTitle = dynamicBuilder.optString(context.getResources().getString(R.string.cropLabel));
                    System.out.println("======= Crops title  :  " + cropsTitle);
                    break;

                case PRODUCTS:
                    String productsTitle = dynamicBuilder.optString(context.getResources().getString(R.string.productLabel));
                    System.out.println("======= Products title  :  " + productsTitle);
                    break;

                case PARTNERS:
                    String partnerTitle = "";
                    System.out.println("======= Partner title  :  " + partnerTitle);
                    partnerTitle = dynamicBuilder.optString(context.getResources().getString(R.string.partnerLabel));

                    break;
                case HYBRID:
                    String hybridTitle = dynamicBuilder.optString(context.getResources().getString(R.string.hybridLabel));
                    break;
                case FQR:
                    String fqrTitle = dynamicBuilder.optString(context.getResources().getString(R.string.fqrLabel));
                    break;
            }

            buttonText = context.getString(R.string.choose_from_list);
            message = context.getString(R.string.no_favoutites_added);
        }

        submitBtn.setText(buttonText);
        // The button is hidden right after its text is set. Its listener, which opens the
        // selection dialog, can fire only if the button is later made visible.
        submitBtn.setVisibility(View.GONE);
        noItemsMessageTV.setText(message);
        submitBtn.setTag(adapter);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This dialog is closed first, and the selection dialog then opens with the same
                // enum, listener, builder and activity id.
                getFavouriteSelectionDialog(context, cropProductEnum, iCropProductSelectedListener, dynamicBuilder, activity_id);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is expected to carry its CropProductDTO as the tag of its village
                // TextView. A row without that tag passes null to the listener.
                TextView textTV = (TextView) view.findViewById(R.id.village);
                CropProductDTO selectedCropProduct = (CropProductDTO) textTV.getTag();
                // The listener is notified before the dialog is dismissed.
                iCropProductSelectedListener.onSelected(cropProductEnum, selectedCropProduct);
                dialog.dismiss();
            }
        });

        // Returning true consumes the long press, so the item click handler does not also fire.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textTV = (TextView) view.findViewById(R.id.village);
                CropProductDTO selectedCropProduct = (CropProductDTO) textTV.getTag();
                return true;
            }
        });


        // copyFrom keeps the window's existing attributes and overrides only the size: full width,
        // height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        return dialog;
    }

    /**
     * Unlike getFavouritesItemsDialog, this method does not store the listener in the field, so
     * onClick still uses the one from the last favourites dialog.
     */
    public Dialog getFavouriteSelectionDialog(final Context context, final CropProductEnum cropProductEnum, final ICropProductSelectedListener iCropProductSelectedListener, JSONObject dynamicBuilder, final int activity_id) {

        this.context = context;
        this.dynamicBuilder = dynamicBuilder;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.unfavourites_layout);

        Button submitBtn = (Button) dialog.findViewById(R.id.submitBtn);
        submitBtn.setVisibility(View.GONE);

        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        final TextView noItemsMessageTV = (TextView) dialog.findViewById(R.id.noItemsMessageTV);

        final ArrayList<CropProductDTO> cropsProductList = CropProductDAO.getInstance().getNonFevCropsOrProducts(DatabaseContext.getDBObject(1), cropProductEnum, activity_id);
        System.out.println("========= cropsProductList.Size UN     Favourite List ========= : " + cropsProductList.size());

        String message = "";
        // For an empty list, the list view is hidden and the message shown. The message is the
        // list-is-empty text only when dynamicBuilder is non-null; otherwise it is blank.
        if (cropsProductList.size() <= 0) {
            noItemsMessageTV.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            if (dynamicBuilder != null) {

                switch (cropProductEnum) {
                    case VILLAGES:
                        String villageTitle = "";
                        villageTitle = dynamicBuilder.optString(context.getResources().getString(R.string.villageLabel));
                        break;
                    case CROPS:
                        String cropsTitle = dynamicBuilder.optString(context.getResources().getString(R.string.cropLabel));
                        break;
                    case PRODUCTS:
                        String productsTitle = dynamicBuilder.optString(context.getResources().getString(R.string.productLabel));
                        break;
                    case PARTNERS:
                        String partnerTitle = dynamicBuilder.optString(context.getResources().getString(R.string.partnerLabel));
                        break;
                    case HYBRID:
                        String hybridTitle = dynamicBuilder.optString(context.getResources().getString(R.string.hybridLabel));
                        break;
                    case FQR:
                        String fqrTitle = dynamicBuilder.optString(context.getResources().getString(R.string.fqrLabel));
                        break;
                }

                message = context.getString(R.string.list_is_empty);

            }

            noItemsMessageTV.setText(message);
        }

        final CropFavouriteListAdapter cropFavouriteListAdapter = new CropFavouriteListAdapter(context, R.layout.dropdown_list_item, cropsProductList);
        listView.setAdapter(cropFavouriteListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textTV = (TextView) view.findViewById(R.id.village);
                CropProductDTO selectedCropProduct = (CropProductDTO) textTV.getTag();

                // The flag is set on the in-memory item, so the partition below moves it into the
                // favourites list.
                selectedCropProduct.setIsFavourite(1);
                cropFavouriteListAdapter.notifyDataSetChanged();

                int userId = PreferenceConnector.readInteger(context, "id", 0);
                // This flag records an offline favourites change.
                // FavouritesManager.isHavingOfflineFev reads it, and manageFavourites clears it.
                PreferenceConnector.writeBoolean(context, context.getString(R.string.pref_having_offline_fev), true);
                ArrayList<CropProductDTO> cropProductFavouriteList = new ArrayList<CropProductDTO>();
                ArrayList<Integer> cropProductUnfavouriteList = new ArrayList<Integer>();
                // The whole list is split by flag. For example, tapping the second of 4 items,
                // whose others carry flag 0, gives favourites [item 2] and unfavourite ids [1st,
                // 3rd, 4th].
                for (CropProductDTO cropProduct : cropsProductList) {
                    if (cropProduct.getIsFavourite() == 1) {
                        cropProductFavouriteList.add(cropProduct);
                    } else {
                        cropProductUnfavouriteList.add(cropProduct.getId());
                    }
                }
                CropProductDAO.getInstance().addToFavourites(DatabaseContext.getDBObject(1), cropProductEnum, userId, cropProductFavouriteList);
                CropProductDAO.getInstance().deleteFromFavourites(DatabaseContext.getDBObject(1), cropProductUnfavouriteList, cropProductEnum);
                // Products are also mirrored into the channel favourites tables with the same two
                // lists.
                if (cropProductEnum == CropProductEnum.PRODUCTS) {
                    CropProductDAO.getInstance().addToChannelFavourites(DatabaseContext.getDBObject(1), userId, cropProductFavouriteList);
                    CropProductDAO.getInstance().deleteFromChannelFavourites(DatabaseContext.getDBObject(1), cropProductUnfavouriteList);
                }
                // Here the dialog is dismissed before the listener is told, the reverse of the
                // order in getFavouritesItemsDialog.
                dialog.dismiss();
                iCropProductSelectedListener.onSelected(cropProductEnum, selectedCropProduct);
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        return dialog;
    }


    /**
     * selectedCropProduct is typed as Object, but onClick casts it to CropProductDTO, so any other
     * type fails when yes or no is tapped. Only exceptions raised while building are caught here.
     */
    public void getConfirmationDialog(Context context, CropListAdapter adapter, String title, Object selectedCropProduct, ListView listView) {
        try {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_product_dialog);
            TextView textTV = (TextView) dialog.findViewById(R.id.text);
            textTV.setText(title);

            Button yesButton = (Button) dialog.findViewById(R.id.yesBT);
            Button noButton = (Button) dialog.findViewById(R.id.NoBT);
            LinearLayout linearLL = (LinearLayout) dialog.findViewById(R.id.linearLL);
            // These tags let onClick reach the list view, the adapter and the item from the
            // dialog's own views.
            linearLL.setTag(listView);
            yesButton.setTag(adapter);
            noButton.setTag(adapter);
            textTV.setTag(selectedCropProduct);

            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // onClick looks up views in the dialog field, so it acts on the most recently built
        // confirmation dialog.
        TextView textTV = (TextView) dialog.findViewById(R.id.text);
        LinearLayout linearLL = (LinearLayout) dialog.findViewById(R.id.linearLL);
        CropProductDTO cropProductDTO = (CropProductDTO) textTV.getTag();
        ListView listView = (ListView) linearLL.getTag();
        // The adapter comes from the tapped button's tag; both buttons carry the same adapter.
        CropListAdapter adapter = (CropListAdapter) v.getTag();
        switch (v.getId()) {
            // No changes nothing, and control falls through to the dismiss below.
            case R.id.NoBT:
                break;
            case R.id.yesBT:
                // The favourite row is removed by id and module name. For products, the channel
                // favourite row is removed as well.
                CropProductDAO.getInstance().deleteFromFavourites(DatabaseContext.getDBObject(1), cropProductDTO.getId(), cropProductDTO.getModuleName());
                if (cropProductDTO.getModuleName().equalsIgnoreCase(CropProductEnum.PRODUCTS.getModuleName())) {
                    CropProductDAO.getInstance().deleteFromChannelFavourites(DatabaseContext.getDBObject(1), cropProductDTO.getId());
                }
                adapter.remove(cropProductDTO);
                adapter.notifyDataSetChanged();
                // The listener receives the count left after removal. For example, an adapter with
                // 5 items reports 4.
                iCropProductSelectedListener.onUnFavourited(cropProductDTO, adapter.getCount());
                PreferenceConnector.writeBoolean(context, context.getString(R.string.pref_having_offline_fev), true);
                break;
        }

        // The dialog closes after either button.
        dialog.dismiss();
    }

}
