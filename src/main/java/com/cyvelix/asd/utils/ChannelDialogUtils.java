/*
 * Shows channel-product dialogs for a village, in a standard and a profile variant. In each, the
 * user taps a non-favourite product to make it a favourite. A tap marks the product, rewrites the
 * favourite table through ChannelProductsDAO by adding the marked rows and deleting the rest,
 * dismisses the dialog and appends the product to the caller's ChannelSubmissionListAdapter. After
 * that, the main list is resized. A third dialog shows a Yes/No removal prompt. All database calls
 * use DatabaseContext.getDBObject(1).
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ChannelSubmissionListAdapter;
import com.cyvelix.asd.adapters.CropFavouriteListAdapter;
import com.cyvelix.asd.dao.ChannelProductsDAO;
import com.cyvelix.asd.dao.CropProductDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.enums.CropProductEnum;

import java.util.ArrayList;

public class ChannelDialogUtils {
  /**
   * Created lazily by getInstance; the null check is not synchronized.
   */
  private static ChannelDialogUtils channelDialogUtils = null;


  public int purposes_one_by_one = 0;

  private ChannelDialogUtils() {
    //prevent instantiation of utils class
  }

  public static ChannelDialogUtils getInstance() {
    if (channelDialogUtils == null) {
      channelDialogUtils = new ChannelDialogUtils();
    }
    return channelDialogUtils;
  }

  /**
   * Reads the farmer id from the "id" preference (0 when unset) and asks CropProductDAO for that
   * farmer's channel favourites with an empty filter string.
   */
  private static ArrayList<ProductDto> getFevouriteCropProductList(Context context, CropProductEnum dbTo) {
    int farmerId = PreferenceConnector.readInteger(context,
            "id", 0);
    ArrayList<ProductDto> products = CropProductDAO.getInstance()
            .getChannelProductFavourites(DatabaseContext.getDBObject(1), dbTo, farmerId, "");
    return products;
  }


  /**
   * Lists the village's non-favourite channel products. A tap moves the tapped product into
   * favourites, closes the dialog and appends it to productListAdapter. Returns the dialog, which
   * is already shown.
   */
  public Dialog displayDialog(final AppCompatActivity activity, final ChannelSubmissionListAdapter productListAdapter, final ListView mainList, final String dialogType, final String vlge_id) {
    final Dialog build = new Dialog(activity);
    build.requestWindowFeature(Window.FEATURE_NO_TITLE);
    build.setContentView(R.layout.crops_popup_layout);
    Button addBTn = (Button) build.findViewById(R.id.submitBtn);
    // The submit button is hidden because a tap on a row does the selection.
    addBTn.setVisibility(View.GONE);
    final ListView listView = build.findViewById(R.id.listView);
    TextView emtyLabel = build.findViewById(R.id.noItemsMessageTV);
    final ArrayList<ProductDto> cropsProductList = new ArrayList<>();
    final ArrayList<CropProductDTO> productList = ChannelProductsDAO.getInstance()
            .getNonFevChannelProducts(DatabaseContext.getDBObject(1), vlge_id);
    // An empty list shows the empty message and hides the ListView, but the adapter is still
    // attached.
    if (productList.size() <= 0) {
      emtyLabel.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
      emtyLabel.setText(activity.getResources().getString(R.string.list_is_empty));
    }
    final CropFavouriteListAdapter cropFavouriteListAdapter = new CropFavouriteListAdapter(activity, R.layout.dropdown_list_item, productList);
    listView.setAdapter(cropFavouriteListAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's village TextView must carry the row's CropProductDTO as its tag.
        TextView viewById = view.findViewById(R.id.village);

        CropProductDTO dto = (CropProductDTO) viewById.getTag();
        ProductDto productDto = new ProductDto();
        productDto.setProductName(dto.getName());
        productDto.setProductCount(dto.getProduct_count());
        productDto.setCompanyID(dto.getCompanyID());
        productDto.setProductId(dto.getId());

        // The loop below reads productList, so it counts the tapped product as a favourite only if
        // this tag is the same object that productList holds.
        dto.setIsFavourite(1);
        cropFavouriteListAdapter.notifyDataSetChanged();

        int farmerId = PreferenceConnector.readInteger(activity,
                "id", 0);

        // Records that favourites have changed on the device.
        PreferenceConnector.writeBoolean(activity, activity.getString(R.string.pref_having_offline_fev), true);
        final ArrayList<CropProductDTO> favouriteProducts = new ArrayList<>();
        final ArrayList<Integer> productsIds = new ArrayList<>();
        final ArrayList qrIds = new ArrayList();

        // Splits the products into favourites, which are added, and the rest, whose ids and QR
        // values go to the delete call. Each item has its own try, so an item that throws is
        // logged and skipped.
        for (CropProductDTO cropProductDTO : productList) {
          try {
            if (cropProductDTO.getIsFavourite() == 1) {
              favouriteProducts.add(cropProductDTO);
            } else {
              productsIds.add(cropProductDTO.getId());
              qrIds.add(cropProductDTO.getFqr_value());
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        ChannelProductsDAO.getInstance()
                .addToChannelFavourites(DatabaseContext.getDBObject(1), farmerId, favouriteProducts);

        try {
          // Passes only the first QR value. If every product is a favourite, qrIds is empty and
          // get(0) throws; the catch logs it, so nothing is deleted while the add above still
          // stands.
          ChannelProductsDAO.getInstance()
                  .deleteFromChannelFavourites(DatabaseContext.getDBObject(1), productsIds, (String) qrIds.get(0));

        } catch (Exception e) {
          e.printStackTrace();
        }

        if (build != null) {
          build.dismiss();
        }

        // With a null adapter, the favourite is still saved but no list on screen is updated.
        if (productListAdapter != null) {
          productListAdapter.updateList(productDto);
          // Runs getListViewSize 10 ms later on the main thread, after this click handler and the
          // adapter update have finished.
          final Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              CommonMethods.getListViewSize(mainList);
            }
          }, 10);
        }

      }
    });

    // Copies the window's attributes, then sets full width and content height; the transparent
    // background lets the layout's own background show.
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    Window window = build.getWindow();
    lp.copyFrom(window.getAttributes());
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
    build.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    build.show();

    return build;
  }

  /**
   * Builds and shows a removal prompt whose text ends with "<dialogType> list"; for example, with
   * dialogType "Crop" it reads the remove_product_list string followed by " Crop list".
   */
  public Dialog displayConfromDialog(final AppCompatActivity activity, final String vlge_id, final String dialogType) {
    final Dialog build = new Dialog(activity);
    build.requestWindowFeature(Window.FEATURE_NO_TITLE);
    build.setContentView(R.layout.custom_product_dialog);

    TextView text = (TextView) build.findViewById(R.id.text);

    final ArrayList<ProductDto> cropsProductList = new ArrayList<>();
    text.setText(activity.getResources().getString(R.string.remove_product_list) + " " + dialogType + " list");

    Button ok = (Button) build.findViewById(R.id.yesBT);
    ok.setText("Yes");
    // Both buttons carry vlge_id as their tag; this method sets no click handling on them.
    ok.setTag(vlge_id);

    Button dismiss = (Button) build.findViewById(R.id.NoBT);
    dismiss.setText("No");
    dismiss.setTag(vlge_id);

    build.show();
    return build;
  }

  // Dialog for profile products
  public Dialog displayDialog_Profile(final AppCompatActivity activity, final ChannelSubmissionListAdapter productListAdapter, final ListView mainList, final String dialogType, final String vlge_id) {
    // Works like displayDialog but uses the _Profile DAO methods, shows "No <dialogType>
    // available" when the list is empty, and deletes with an empty string instead of the first QR
    // value.
    final Dialog build = new Dialog(activity);
    build.requestWindowFeature(Window.FEATURE_NO_TITLE);
    build.setContentView(R.layout.crops_popup_layout);
    Button addBTn = (Button) build.findViewById(R.id.submitBtn);
    addBTn.setVisibility(View.GONE);
    final ListView listView = build.findViewById(R.id.listView);
    TextView emtyLabel = build.findViewById(R.id.noItemsMessageTV);
    final ArrayList<ProductDto> cropsProductList = new ArrayList<>();
    final ArrayList<CropProductDTO> productList = ChannelProductsDAO.getInstance()
            .getNonFevChannelProducts_Profile(DatabaseContext.getDBObject(1), vlge_id);
    // For example, dialogType "Crop" with no rows shows "No Crop available".
    if (productList.size() <= 0) {
      emtyLabel.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
      emtyLabel.setText("No " + dialogType + " available");
    }
    final CropFavouriteListAdapter cropFavouriteListAdapter = new CropFavouriteListAdapter(activity, R.layout.dropdown_list_item, productList);
    listView.setAdapter(cropFavouriteListAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView viewById = view.findViewById(R.id.village);

        CropProductDTO dto = (CropProductDTO) viewById.getTag();
        ProductDto productDto = new ProductDto();
        productDto.setProductName(dto.getName());
        productDto.setProductCount(dto.getProduct_count());
        productDto.setCompanyID(dto.getCompanyID());
        productDto.setProductId(dto.getId());

        dto.setIsFavourite(1);
        cropFavouriteListAdapter.notifyDataSetChanged();

        int farmerId = PreferenceConnector.readInteger(activity,
                "id", 0);

        PreferenceConnector.writeBoolean(activity, activity.getString(R.string.pref_having_offline_fev), true);
        final ArrayList<CropProductDTO> favouriteProducts = new ArrayList<>();
        final ArrayList<Integer> productsIds = new ArrayList<>();
        final ArrayList qrIds = new ArrayList();

        for (CropProductDTO cropProductDTO : productList) {
          try {
            if (cropProductDTO.getIsFavourite() == 1) {
              favouriteProducts.add(cropProductDTO);
            } else {
              productsIds.add(cropProductDTO.getId());
              qrIds.add(cropProductDTO.getFqr_value());
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        ChannelProductsDAO.getInstance()
                .addToChannelFavourites_Profile(DatabaseContext.getDBObject(1), farmerId, favouriteProducts);



        try {
          // Passes "" rather than qrIds.get(0), so an all-favourite list does not throw on this
          // call.
          ChannelProductsDAO.getInstance()
                  .deleteFromChannelFavourites_Profile(DatabaseContext.getDBObject(1), productsIds, "");

        } catch (Exception e) {
          e.printStackTrace();
        }

        if (build != null) {
          build.dismiss();
        }

        // A null adapter leaves the screen untouched after the favourite is saved.
        if (productListAdapter != null) {
          productListAdapter.updateList(productDto);
          final Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              CommonMethods.getListViewSize(mainList);
            }
          }, 10);
        }

      }
    });

    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    Window window = build.getWindow();
    lp.copyFrom(window.getAttributes());
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
    build.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    build.show();

    return build;
  }

}
