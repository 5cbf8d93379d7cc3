package com.cyvelix.asd.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownVillageAdapter;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownVillageDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownVillageDTO;

import interfaces.JsonResponse;

import java.util.ArrayList;

/**
 * Dashboard for corn seed progress. Each load method fills one section (sown, detasseled or
 * harvested) with village, hybrid and FQR lists, then shows only that section and hides the other
 * three, including the yield section.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener{


    LinearLayout sown_layout,detasseled_layout,harvested_layout,yield_layout;

    ListView listview_sown_village_layout,listview_detasseled_village_layout,listview_harvested_village_layout;
    ListView listview_sown_hybrid_layout,listview_detasseled_hybrid_layout,listview_harvested_hybrid_layout;
    ListView listview_sown_fqr_layout,listview_detasseled_fqr_layout,listview_harvested_fqr_layout;


    ArrayList<CornSeedSownVillageDTO>cornSeedSownVillageDTOS ;
    ArrayList<CornSeedSownHybridDTO>cornSeedSownHybridDTOS ;
    ArrayList<CornSeedSownFQRDTO>cornSeedSownFQRDTOS ;

    ArrayList<CornSeedDetasseledVillageDTO>cornSeedDetasseledVillageDTOS ;
    ArrayList<CornSeedDetasseledHybridDTO>cornSeedDetasseledHybridDTOS ;
    ArrayList<CornSeedDetasseledFQRDTO>cornSeedDetasseledFQRDTOS ;

    ArrayList<CornSeedHarvestedVillageDTO>cornSeedHarvestedVillageDTOS ;
    ArrayList<CornSeedHarvestedHybridDTO>cornSeedHarvestedHybridDTOS ;
    ArrayList<CornSeedHarvestedFQRDTO>cornSeedHarvestedFQRDTOS ;

    CornSeedSownVillageAdapter cornSeedSownVillageAdapter;

    /**
     * Scratch objects that each loop reassigns or overwrites on every row. The ones without a list
     * suffix are never added to any list, so after a loop they hold only the last row's values.
     */
    CornSeedSownVillageDTO cornSeedSownVillageDTO = new CornSeedSownVillageDTO();
    CornSeedSownHybridDTO cornSeedSownHybridDTO = new CornSeedSownHybridDTO();
    CornSeedSownFQRDTO cornSeedSownFQRDTO = new CornSeedSownFQRDTO();
    CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();

    CornSeedDetasseledDTO cornSeedDetasseledDTO = new CornSeedDetasseledDTO();
    CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO = new CornSeedDetasseledVillageDTO();
    CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO = new CornSeedDetasseledHybridDTO();
    CornSeedDetasseledFQRDTO cornSeedDetasseledFQRDTO = new CornSeedDetasseledFQRDTO();

    CornSeedHarvestedDTO cornSeedHarvestedDTO = new CornSeedHarvestedDTO();
    CornSeedHarvestedVillageDTO cornSeedHarvestedVillageDTO = new CornSeedHarvestedVillageDTO();
    CornSeedHarvestedHybridDTO cornSeedHarvestedHybridDTO = new CornSeedHarvestedHybridDTO();
    CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO = new CornSeedHarvestedFQRDTO();

    /**
     * These lists live as long as the fragment and are passed to the adapters directly, so an
     * attached adapter reads whatever they hold. Each load method clears and refills them rather
     * than creating new ones.
     */
    ArrayList<CornSeedSownVillageDTO>cornSeedSownDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedSownHybridDTO>cornSeedSownHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedSownFQRDTO>cornSeedSownFQRDTOArrayList = new ArrayList<>();

    ArrayList<CornSeedDetasseledVillageDTO> cornSeedDetasseledVillageDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedDetasseledHybridDTO> cornSeedDetasseledHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedDetasseledFQRDTO> cornSeedDetasseledFQRDTOArrayList = new ArrayList<>();

    ArrayList<CornSeedHarvestedVillageDTO> cornSeedHarvestedVillageDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedHarvestedHybridDTO> cornSeedHarvestedHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedHarvestedFQRDTO> cornSeedHarvestedFQRDTOArrayList = new ArrayList<>();

    /**
     * Reloads the sown section from the database. All three reads pass the same handle argument.
     * Any exception, including a null list from a DAO or a view not yet bound, is only printed. In
     * that case the section visibility is left as it was.
     */
    public void sownVillageData() {
        try {

            cornSeedSownVillageDTOS = CornSeedSownVillageDAO.getInstance().getCornSeedSownVillageList(DatabaseContext.getDBObject(1));
            cornSeedSownHybridDTOS = CornSeedSownHybridDAO.getInstance().getCornSeedSownHybridList(DatabaseContext.getDBObject(1));
            cornSeedSownFQRDTOS = CornSeedSownFQRDAO.getInstance().getCornSeedSownFQRList(DatabaseContext.getDBObject(1));

            // Clearing is needed because these lists are reused on every call. Without it, each
            // reload would append duplicate rows. If a later step throws, the list stays empty or
            // partly filled. The adapter still attached from an earlier call reads this same list.
            cornSeedSownDTOArrayList.clear();
            cornSeedSownHybridDTOArrayList.clear();
            cornSeedSownFQRDTOArrayList.clear();

            for (int i = 0; i < cornSeedSownVillageDTOS.size(); i++) {
                cornSeedSownVillageDTO = cornSeedSownVillageDTOS.get(i);
                cornSeedSownDTO.setVillageId(cornSeedSownVillageDTO.getVillageId());
                cornSeedSownDTO.setVillageName(cornSeedSownVillageDTO.getVillageName());
                cornSeedSownDTO.setAcres(cornSeedSownVillageDTO.getAcres());
                cornSeedSownDTO.setPercentage(cornSeedSownVillageDTO.getPercentage());
                // The DAO's own row object is added, not a copy. The list shows rows in the order
                // the DAO returned them.
                cornSeedSownDTOArrayList.add(cornSeedSownVillageDTO);
            }

            for (int i = 0; i < cornSeedSownHybridDTOS.size(); i++) {
                cornSeedSownHybridDTO = cornSeedSownHybridDTOS.get(i);
                cornSeedSownDTO.setHybridName(cornSeedSownHybridDTO.getHybridName());
                cornSeedSownDTO.setHybrid_Acres(cornSeedSownHybridDTO.getAcres());
                cornSeedSownDTO.setHybrid_percentage(cornSeedSownHybridDTO.getPercentage());
                cornSeedSownHybridDTOArrayList.add(cornSeedSownHybridDTO);
            }

            for (int i = 0; i < cornSeedSownFQRDTOS.size(); i++) {
                cornSeedSownFQRDTO = cornSeedSownFQRDTOS.get(i);
                cornSeedSownDTO.setFqrid(cornSeedSownFQRDTO.getFqrid());
                cornSeedSownDTO.setFqrname(cornSeedSownFQRDTO.getFqrname());
                cornSeedSownDTO.setFqr_Acres(cornSeedSownFQRDTO.getAcres());
                cornSeedSownDTO.setFqr_percentage(cornSeedSownFQRDTO.getPercentage());
                cornSeedSownFQRDTOArrayList.add(cornSeedSownFQRDTO);
            }

            // This is the only adapter kept in a field. The hybrid and FQR adapters are local and
            // are replaced on every call.
            cornSeedSownVillageAdapter = new CornSeedSownVillageAdapter(activity, cornSeedSownDTOArrayList);
            listview_sown_village_layout.setAdapter(cornSeedSownVillageAdapter);


            CornSeedSownHybridAdapter cornSeedSownHybridAdapter = new CornSeedSownHybridAdapter(activity, cornSeedSownHybridDTOArrayList);
            listview_sown_hybrid_layout.setAdapter(cornSeedSownHybridAdapter);

            CornSeedSownFQRAdapter cornSeedSownFQRAdapter = new CornSeedSownFQRAdapter(activity, cornSeedSownFQRDTOArrayList);
            listview_sown_fqr_layout.setAdapter(cornSeedSownFQRAdapter);

            // Exactly one of the four section layouts ends up visible. This step runs only when
            // every read and adapter assignment above succeeded.
            sown_layout.setVisibility(View.VISIBLE);
            detasseled_layout.setVisibility(View.GONE);
            harvested_layout.setVisibility(View.GONE);
            yield_layout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the sown load, for detasseled data. It fetches all three lists, clears and
     * refills the reused lists, attaches new adapters, then shows only the detasseled section.
     * Failures are printed and leave visibility unchanged.
     */
    public void detasseledListviewData() {
        try {

            cornSeedDetasseledVillageDTOS = CornSeedDetasseledVillageDAO.getInstance().getCornSeedDetasseledVillageList(DatabaseContext.getDBObject(1));
            cornSeedDetasseledHybridDTOS = CornSeedDetasseledHybridDAO.getInstance().getCornSeedDetasseledHybridList(DatabaseContext.getDBObject(1));
            cornSeedDetasseledFQRDTOS = CornSeedDetasseledFQRDAO.getInstance().getCornSeedDetasseledFQRList(DatabaseContext.getDBObject(1));

            // The reused lists must be emptied before refilling, or repeated loads would duplicate
            // rows.
            cornSeedDetasseledVillageDTOArrayList.clear();
            cornSeedDetasseledHybridDTOArrayList.clear();
            cornSeedDetasseledFQRDTOArrayList.clear();

            for (int i = 0; i < cornSeedDetasseledVillageDTOS.size(); i++) {
                cornSeedDetasseledVillageDTO = cornSeedDetasseledVillageDTOS.get(i);
                cornSeedDetasseledDTO.setVillageId(cornSeedDetasseledVillageDTO.getVillageId());
                cornSeedDetasseledDTO.setVillageName(cornSeedDetasseledVillageDTO.getVillageName());
                cornSeedDetasseledDTO.setAcres(cornSeedDetasseledVillageDTO.getAcres());
                cornSeedDetasseledDTO.setPercentage(cornSeedDetasseledVillageDTO.getPercentage());
                // Prints one line per village row to standard output on every load.
                System.out.println("====cornSeedDetasseledVillageDTO.getVillageName() : " + cornSeedDetasseledVillageDTO.getVillageName());
                cornSeedDetasseledVillageDTOArrayList.add(cornSeedDetasseledVillageDTO);
            }

            for (int i = 0; i < cornSeedDetasseledHybridDTOS.size(); i++) {
                cornSeedDetasseledHybridDTO = cornSeedDetasseledHybridDTOS.get(i);
                cornSeedDetasseledDTO.setHybridName(cornSeedDetasseledHybridDTO.getHybridName());
                cornSeedDetasseledDTO.setHybrid_Acres(cornSeedDetasseledHybridDTO.getAcres());
                cornSeedDetasseledDTO.setHybrid_percentage(cornSeedDetasseledHybridDTO.getPercentage());
                cornSeedDetasseledHybridDTOArrayList.add(cornSeedDetasseledHybridDTO);
            }

            for (int i = 0; i < cornSeedDetasseledFQRDTOS.size(); i++) {
                cornSeedDetasseledFQRDTO = cornSeedDetasseledFQRDTOS.get(i);
                cornSeedDetasseledDTO.setFqrid(cornSeedDetasseledFQRDTO.getFqrid());
                cornSeedDetasseledDTO.setFqrname(cornSeedDetasseledFQRDTO.getFqrname());
                cornSeedDetasseledDTO.setFqr_Acres(cornSeedDetasseledFQRDTO.getAcres());
                cornSeedDetasseledDTO.setFqr_percentage(cornSeedDetasseledFQRDTO.getPercentage());
                cornSeedDetasseledFQRDTOArrayList.add(cornSeedDetasseledFQRDTO);
            }

            CornSeedDetasseledVillageAdapter cornSeedDetasseledVillageAdapter = new CornSeedDetasseledVillageAdapter(activity, cornSeedDetasseledVillageDTOArrayList);
            listview_detasseled_village_layout.setAdapter(cornSeedDetasseledVillageAdapter);


            CornSeedDetasseledHybridAdapter cornSeedDetasseledHybridAdapter = new CornSeedDetasseledHybridAdapter(activity, cornSeedDetasseledHybridDTOArrayList);
            listview_detasseled_hybrid_layout.setAdapter(cornSeedDetasseledHybridAdapter);

            CornSeedDetasseledFQRAdapter cornSeedDetasseledFQRAdapter = new CornSeedDetasseledFQRAdapter(activity, cornSeedDetasseledFQRDTOArrayList);
            listview_detasseled_fqr_layout.setAdapter(cornSeedDetasseledFQRAdapter);

            // Shows only the detasseled section. This is reached only when nothing above threw.
            sown_layout.setVisibility(View.GONE);
            detasseled_layout.setVisibility(View.VISIBLE);
            harvested_layout.setVisibility(View.GONE);
            yield_layout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow for harvested data. It fetches, clears and refills the three reused lists,
     * attaches fresh adapters, and shows only the harvested section. Exceptions are printed and
     * the current section stays visible.
     */
    public void harvestedListviewData() {
        try {

            cornSeedHarvestedVillageDTOS = CornSeedHarvestedVillageDAO.getInstance().getCornSeedHarvestedVillageList(DatabaseContext.getDBObject(1));
            cornSeedHarvestedHybridDTOS = CornSeedHarvestedHybridDAO.getInstance().getCornSeedHarvestedHybridList(DatabaseContext.getDBObject(1));
            cornSeedHarvestedFQRDTOS = CornSeedHarvestedFQRDAO.getInstance().getCornSeedHarvestedFQRList(DatabaseContext.getDBObject(1));

            // Without clearing, each reload would append the same rows again.
            cornSeedHarvestedVillageDTOArrayList.clear();
            cornSeedHarvestedHybridDTOArrayList.clear();
            cornSeedHarvestedFQRDTOArrayList.clear();

            // With an empty DAO list the loop does nothing, and the adapter receives an empty
            // list.
            for (int i = 0; i < cornSeedHarvestedVillageDTOS.size(); i++) {
                cornSeedHarvestedVillageDTO = cornSeedHarvestedVillageDTOS.get(i);
                cornSeedHarvestedDTO.setVillageId(cornSeedHarvestedVillageDTO.getVillageId());
                cornSeedHarvestedDTO.setVillageName(cornSeedHarvestedVillageDTO.getVillageName());
                cornSeedHarvestedDTO.setAcres(cornSeedHarvestedVillageDTO.getAcres());
                cornSeedHarvestedDTO.setPercentage(cornSeedHarvestedVillageDTO.getPercentage());
                cornSeedHarvestedVillageDTOArrayList.add(cornSeedHarvestedVillageDTO);
            }

            for (int i = 0; i < cornSeedHarvestedHybridDTOS.size(); i++) {
                cornSeedHarvestedHybridDTO = cornSeedHarvestedHybridDTOS.get(i);
                cornSeedHarvestedDTO.setHybridName(cornSeedHarvestedHybridDTO.getHybridName());
                cornSeedHarvestedDTO.setHybrid_Acres(cornSeedHarvestedHybridDTO.getAcres());
                cornSeedHarvestedDTO.setHybrid_percentage(cornSeedHarvestedHybridDTO.getPercentage());
                cornSeedHarvestedHybridDTOArrayList.add(cornSeedHarvestedHybridDTO);
            }

            for (int i = 0; i < cornSeedHarvestedFQRDTOS.size(); i++) {
                cornSeedHarvestedFQRDTO = cornSeedHarvestedFQRDTOS.get(i);
                cornSeedHarvestedDTO.setHybridName(cornSeedHarvestedFQRDTO.getFqrname());
                cornSeedHarvestedDTO.setHybrid_Acres(cornSeedHarvestedFQRDTO.getAcres());
                cornSeedHarvestedDTO.setHybrid_percentage(cornSeedHarvestedFQRDTO.getPercentage());
                cornSeedHarvestedFQRDTOArrayList.add(cornSeedHarvestedFQRDTO);
            }

            CornSeedHarvestedVillageAdapter cornSeedHarvestedVillageAdapter = new CornSeedHarvestedVillageAdapter(activity, cornSeedHarvestedVillageDTOArrayList);
            listview_harvested_village_layout.setAdapter(cornSeedHarvestedVillageAdapter);


            CornSeedHarvestedHybridAdapter cornSeedHarvestedHybridAdapter = new CornSeedHarvestedHybridAdapter(activity, cornSeedHarvestedHybridDTOArrayList);
            listview_harvested_hybrid_layout.setAdapter(cornSeedHarvestedHybridAdapter);

            CornSeedHarvestedFQRAdapter cornSeedHarvestedFQRAdapter = new CornSeedHarvestedFQRAdapter(activity, cornSeedHarvestedFQRDTOArrayList);
            listview_harvested_fqr_layout.setAdapter(cornSeedHarvestedFQRAdapter);

            // Shows only the harvested section. This is reached only when every read and adapter
            // assignment succeeded.
            sown_layout.setVisibility(View.GONE);
            detasseled_layout.setVisibility(View.GONE);
            harvested_layout.setVisibility(View.VISIBLE);
            yield_layout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
