/*
 * Converts prescription detail DTOs into PricingInfo items and builds the prescription menu. Each
 * menu entry depends on a prescription permission, and the team list also needs the user to have
 * subordinates.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.dto.PrescriptionDetailDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.entity.Product;
import app.mapper.ProductMapper;
import app.model2.PricingInfo;
import app.enums.Permission;
import app.model.MenuEntry;

/** Builds the menu for Prescription */
public class PrescriptionHelper {

    /**
     * Returns null for a null DTO. The item's product comes from the DTO's own product when
     * present. Otherwise a competitor product becomes a bare Product holding only its id and name,
     * and with neither the product stays unset.
     */
    public static PricingInfo toPrescriptionItem(PrescriptionDetailDTO prescriptionDetailDTO) {
        PricingInfo item = null;
        if (prescriptionDetailDTO != null) {
            item = new PricingInfo();
            item.setChemistId(prescriptionDetailDTO.getId());
            item.setApproved(prescriptionDetailDTO.getDeleted());
            if (prescriptionDetailDTO.getProduct() != null) {
                item.setMarket(ProductMapper.toProduct(prescriptionDetailDTO.getProduct()));
            } else if (prescriptionDetailDTO.getCompetitorProduct() != null) {
                Product product = new Product();
                product.setId(prescriptionDetailDTO.getCompetitorProduct().getId());
                product.setName(prescriptionDetailDTO.getCompetitorProduct().getName());
                item.setMarket(product);
            }
        }
        return item;
    }

    /**
     * A null input gives null rather than an empty list. Otherwise the result has one element per
     * input in the same order, with null for each null DTO.
     */
    public static List<PricingInfo> toPrescriptionItems(List<PrescriptionDetailDTO> prescriptionDetailDTOS) {
        List<PricingInfo> items = null;
        if (prescriptionDetailDTOS != null) {
            items = new ArrayList<>();
            for (PrescriptionDetailDTO dto : prescriptionDetailDTOS) {
                items.add(toPrescriptionItem(dto));
            }
        }
        return items;
    }
    /**
     * Builds the menu for Prescription
     *
     * @param context    reference to the parent context
     */
    public static List<MenuEntry> prescriptionMenuItems(Context context) {
        List<MenuEntry> menuItemDTOS = new ArrayList<>();
        if (context == null) {
            return menuItemDTOS;
        }

        if (PermissionUtil.hasPermission(context, Permission.CREATE_PRESCRIPTION)) {
            menuItemDTOS.add(new MenuEntry(R.string.prescription_menu_saved_list, R.drawable.ic_dcr_list, R.id.dest_saved_prescription_list));
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION)) {
            menuItemDTOS.add(new MenuEntry(R.string.prescription_menu_list, R.drawable.ic_dcr_list, R.id.dest_prescription_list));
        }
        // The team list reuses the prescription list destination and is told apart only by the
        // TYPE 4 argument, while the personal list above sends no arguments.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRESCRIPTION) &&
                UserPrefs.hasSubordinate(context)) {
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 4);
            menuItemDTOS.add(new MenuEntry(R.string.prescription_menu_team_list, R.drawable.ic_dcr_list, R.id.dest_prescription_list, arguments));
        }
        return menuItemDTOS;
    }

}
