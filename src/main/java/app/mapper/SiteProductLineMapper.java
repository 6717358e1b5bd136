/*
 * Flattens the product lines attached to sites into SiteProductLine rows and stamps each row with
 * its owning site's id. Both methods return an empty list rather than null, so callers can iterate
 * the result directly.
 */
package app.mapper;

import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteProductLineDTO;

import app.entity.SiteProductLine;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteProductLineMapper {

    /**
     * A link becomes a row only when both the link and its product line are non-null. The row id
     * is the link's id, while productLineId comes from the product line itself. A null site, or a
     * site without links, yields an empty list.
     */
    public static List<SiteProductLine> toSiteProductLines(SiteDTO site) {
        List<SiteProductLine> linkedList = new ArrayList<>();
        if (site != null) {
            List<SiteProductLineDTO> list = site.getSiteProductLineList();
            if (CommonUtils.isNotEmpty(list)) {
                for (SiteProductLineDTO dto : list) {
                    if (dto != null) {
                        ProductLineDTO productLineDTO = dto.getProductLine();
                        if (productLineDTO != null) {
                            SiteProductLine line = new SiteProductLine();
                            line.setId(dto.getId());
                            line.setSiteId(site.getId());
                            line.setProductLineId(productLineDTO.getId());
                            line.setProductLineName(productLineDTO.getName());
                            linkedList.add(line);
                        }
                    }
                }
            }
        }
        return linkedList;
    }

    public static List<SiteProductLine> toSiteProductLinesList(List<SiteDTO> list) {
        List<SiteProductLine> linkedList = new ArrayList<>();
        if (list != null) {
            for (SiteDTO dto : list) {
                // A null site gets an empty list back from toSiteProductLines, so addAll never
                // receives null, and rows stay grouped by site in input order.
                List<SiteProductLine> temp = toSiteProductLines(dto);
                linkedList.addAll(temp);
            }
        }
        return linkedList;
    }
}
