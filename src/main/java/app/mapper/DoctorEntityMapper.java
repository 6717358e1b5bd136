/*
 * Converts doctor data between the server DTO shapes and the app's Doctor entity, DetailBundle and
 * AccompanyEntry option rows, using only static methods with no shared state. toModel does most of
 * the work: it flattens each linked list (degrees, specialities, sub-specialities, brands,
 * markets, institutes) into a joined display string, keeps the raw lists as Gson JSON, and copies
 * first-chamber and scalar fields. The to*Options methods turn doctor-link DTOs into entries whose
 * id is the link record and whose parent is the referenced item. toOption and fromOption convert a
 * Doctor to a formatted option and back.
 */
package app.mapper;

import android.content.Context;

import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.ChamberTypeDTO;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorCategoryDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.JalleZaDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;

import app.entity.Doctor;

import app.model.DetailBundle;
import app.model.AccompanyEntry;
import app.util.CommonUtils;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DoctorEntityMapper {
    /**
     * Builds one option per non-null link. The id is the DoctorBrandDTO's own id, and parentId and
     * parentName come from its product brand. A link without a brand still yields an entry that
     * carries only the id. A list that CommonUtils.isNotEmpty rejects returns null rather than an
     * empty list, so callers must null-check the result.
     */
    public static List<AccompanyEntry> toBrandOptions(List<DoctorBrandDTO> list) {
        if (CommonUtils.isNotEmpty(list)) {
            List<AccompanyEntry> linkedList = new ArrayList<>();
            for (DoctorBrandDTO dto : list) {
                if (dto != null) {
                    AccompanyEntry entry = new AccompanyEntry();
                    ProductBrandDTO productBrandDTO = dto.getProductBrand();
                    if (productBrandDTO != null) {
                        entry.setParentId(productBrandDTO.getId());
                        entry.setParentName(productBrandDTO.getName());
                    }
                    entry.setId(dto.getId());
                    linkedList.add(entry);
                }
            }
            return linkedList;
        }
        return null;
    }

    /**
     * Same shape as toBrandOptions, with the academic degree as the parent. Null links are
     * skipped, and a rejected list returns null.
     */
    public static List<AccompanyEntry> toDegreeOptions(List<DoctorDegreeDTO> list) {
        if (CommonUtils.isNotEmpty(list)) {
            List<AccompanyEntry> linkedList = new ArrayList<>();
            for (DoctorDegreeDTO dto : list) {
                if (dto != null) {
                    AccompanyEntry entry = new AccompanyEntry();
                    AcademicDegreeDTO productBrandDTO = dto.getDegree();
                    if (productBrandDTO != null) {
                        entry.setParentId(productBrandDTO.getId());
                        entry.setParentName(productBrandDTO.getName());
                    }
                    entry.setId(dto.getId());
                    linkedList.add(entry);
                }
            }
            return linkedList;
        }
        return null;
    }


    /**
     * Pairs the flattened Doctor header from toModel with the chamber rows that ChamberMapper
     * builds from the same DTO. A null DTO gives null.
     */
    public static DetailBundle toDoctorEntry(DoctorDTO dto) {
        if (dto != null) {
            DetailBundle entry = new DetailBundle();
            entry.setHeader(toModel(dto));
            entry.setEntries(ChamberMapper.toChamberListFromDoctor(dto));
            return entry;
        }
        return null;
    }

    /**
     * Unlike the option builders, this does not skip null elements: each becomes a null
     * DetailBundle, so the result keeps the input's size and order. An empty input gives an empty
     * list, and only a null input gives null.
     */
    public static List<DetailBundle> toDoctorEntryList(List<DoctorDTO> list) {
        if (list != null) {
            List<DetailBundle> tempList = new ArrayList<>();
            for (DoctorDTO dto : list) {
                tempList.add(DoctorEntityMapper.toDoctorEntry(dto));
            }
            return tempList;
        }
        return null;
    }

    /**
     * Flattens a DoctorDTO into the stored Doctor. Each linked list is handled the same way. Names
     * are collected from non-null links with non-null targets, names rejected by
     * CommonUtils.isNotBlank are dropped, and the rest are joined with CommonUtils.joinNames for
     * display. The whole list is also stored as Gson JSON, so the full structure can be restored
     * later. A null DTO gives null.
     */
    public static Doctor toModel(DoctorDTO dto) {
        Doctor doctor;
        if (dto != null) {
            doctor = new Doctor();
            doctor.setId(dto.getId());
            doctor.setCode(dto.getCode());
            doctor.setName(dto.getName());
            doctor.setImage(dto.getImage());

            List<String> degreeList = new ArrayList<>();
            List<DoctorDegreeDTO> degrees = dto.getDoctorDegreeList();
            if (CommonUtils.isNotEmpty(degrees)) {
                for (DoctorDegreeDTO degree : degrees) {
                    if (degree != null) {
                        AcademicDegreeDTO deg = degree.getDegree();
                        if (deg != null) {
                            String degName = deg.getName();
                            if (CommonUtils.isNotBlank(degName)) {
                                degreeList.add(degName);
                            }
                        }
                    }
                }
            }
            doctor.setDegree(CommonUtils.joinNames(degreeList));
            // One Gson instance is reused for every JSON field below. Gson writes a null list as
            // the text "null", so these JSON fields are set even when the DTO list is absent.
            Gson gson = new Gson();
            doctor.setDegreeListJson(gson.toJson(dto.getDoctorDegreeList()));

            // The JalleZa value fills the designation id and name. When it is absent, both keep
            // the Doctor's defaults.
            JalleZaDTO degree = dto.getJalleZa();
            if (degree != null) {
                doctor.setDesignationId(degree.getId());
                doctor.setDesignationName(degree.getName());
            }


            // Specialities follow the same collect, filter and join steps as degrees, reading the
            // name from each link's SpecialityDTO.
            List<String> spList = new ArrayList<>();
            List<DoctorSpecialityDTO> splList = dto.getDoctorSpecialityList();
            if (CommonUtils.isNotEmpty(splList)) {
                for (DoctorSpecialityDTO sp : splList) {
                    if (sp != null) {
                        SpecialityDTO dt = sp.getSpeciality();
                        if (dt != null) {
                            String name = dt.getName();
                            if (CommonUtils.isNotBlank(name)) {
                                spList.add(name);
                            }
                        }
                    }
                }
            }
            doctor.setSpeciality(CommonUtils.joinNames(spList));
            doctor.setSpecialityListJson(gson.toJson(dto.getDoctorSpecialityList()));


            List<String> subList = new ArrayList<>();
            List<DoctorSubSpecialityDTO> subsplList = dto.getDoctorSubSpecialityList();
            if (CommonUtils.isNotEmpty(subsplList)) {
                for (DoctorSubSpecialityDTO sp : subsplList) {
                    if (sp != null) {
                        SubSpecialityDTO dt = sp.getSubSpeciality();
                        if (dt != null) {
                            String name = dt.getName();
                            if (CommonUtils.isNotBlank(name)) {
                                subList.add(name);
                            }
                        }
                    }
                }
            }
            doctor.setSubSpecialityNames(CommonUtils.joinNames(subList));
            doctor.setSubSpecialityListJson(gson.toJson(dto.getDoctorSubSpecialityList()));


            // Brand names come from each link's product brand, the same object that toBrandOptions
            // uses as the parent.
            List<String> brands = new ArrayList<>();
            List<DoctorBrandDTO> brandDTOS = dto.getDoctorBrandList();
            if (CommonUtils.isNotEmpty(brandDTOS)) {
                for (DoctorBrandDTO brandDTO : brandDTOS) {
                    if (brandDTO != null) {
                        ProductBrandDTO productBrandDTO = brandDTO.getProductBrand();
                        if (productBrandDTO != null) {
                            String brand = productBrandDTO.getName();
                            if (CommonUtils.isNotBlank(brand)) {
                                brands.add(brand);
                            }
                        }
                    }
                }
            }
            doctor.setBrandNames(CommonUtils.joinNames(brands));
            doctor.setBrandListJson(gson.toJson(dto.getDoctorBrandList()));


            // Each market link feeds two outputs: its market id and every parent market id go to
            // idList, and its category name goes to catNames.
            List<String> catNames = new ArrayList<>();
            List<DoctorMarketDTO> marketList = dto.getDoctorMarketList();
            if (CommonUtils.isNotEmpty(marketList)) {
                // ids of each market together with all of its parent markets
                List<Long> idList = new ArrayList<>();
                for (DoctorMarketDTO marketDTO : marketList) {
                    if (marketDTO != null) {
                        MarketDTO type = marketDTO.getMarket();
                        if (type != null) {
                            idList.add(type.getId());
                            List<MarketDTO> parentTypes = type.getParentList();
                            if (CommonUtils.isNotEmpty(parentTypes)) {
                                for (MarketDTO t : parentTypes) {
                                    if (t != null) {
                                        idList.add(t.getId());
                                    }
                                }
                            }
                        }
                        DoctorCategoryDTO categoryDTO = marketDTO.getCategory();
                        if (categoryDTO != null) {
                            String list = categoryDTO.getName();
                            if (CommonUtils.isNotBlank(list)) {
                                catNames.add(list);
                            }
                        }
                    }
                }
                // This is set only when there is at least one market link; otherwise marketIds
                // keeps its default. Because a market and its parents are all added, shared
                // parents repeat. For example, market 5 with parents 1 and 2, plus market 6 with
                // parent 1, gives [5, 1, 2, 6, 1] before it passes through CommonUtils.uniqueList.
                doctor.setMarketIds(CommonUtils.uniqueList(idList));
            }
            // Category is always set, from an empty name list when there are no markets.
            doctor.setCategory(CommonUtils.joinNames(catNames));


            List<InstituteDoctorDTO> insList = dto.getDoctorInstituteList();
            doctor.setInstituteListJson(gson.toJson(insList));
            List<String> insNames = new ArrayList<>();
            if (CommonUtils.isNotEmpty(insList)) {
                for (InstituteDoctorDTO insDTO : insList) {
                    if (insDTO != null) {
                        InstituteDTO inst = insDTO.getInstitute();
                        if (inst != null) {
                            // Institute names are added without the blank check the other lists
                            // use, so a null or blank name reaches joinNames.
                            insNames.add(inst.getName());
                        }
                    }
                }
            }
            doctor.setInstitute(CommonUtils.joinNames(insNames));

            // only the first chamber is kept on the doctor
            List<ChamberDTO> chamberList = dto.getChamberList();
            if (CommonUtils.isNotEmpty(chamberList)) {
                // If the first chamber is null, no chamber fields are set, even when later
                // chambers exist.
                ChamberDTO chamberDTO = chamberList.get(0);
                if (chamberDTO != null) {
                    ChamberTypeDTO typeDTO = chamberDTO.getChamberType();
                    if (typeDTO != null) {
                        doctor.setChamberTypeId(typeDTO.getId());
                        doctor.setChamberTypeName(typeDTO.getName());
                    }
                    doctor.setChamberAddress(chamberDTO.getAddress());
                }
            }


            // Location and profile fields are copied as they are, with no null checks or
            // conversion.
            doctor.setDivision(dto.getDivision());
            doctor.setDistrict(dto.getDistrict());
            doctor.setThana(dto.getThana());
            doctor.setUnion(dto.getUnion());
            doctor.setRemarks(dto.getRemarks());
            doctor.setReligion(dto.getReligion());
            doctor.setMaritalStatus(dto.getMaritalStatus());
            doctor.setHobby(dto.getHobby());
            doctor.setYearlyBusinessCapacity(dto.getYearlyBusinessCapacity());

            // Sub-segments are kept only as JSON; no display string is built for them.
            doctor.setSubSegmentListJson(gson.toJson(dto.getDoctorSubSegmentList()));

            // Approval and edit permissions are copied directly from the server values.
            doctor.setApproved(dto.getIsApproved());
            doctor.setCanEdit(dto.getCanEdit());
            doctor.setCanApprove(dto.getCanApprove());
            doctor.setContactListJson(gson.toJson(dto.getDoctorContactList()));

            doctor.setImageListJson(gson.toJson(dto.getDoctorImageList()));

            // Unlike the other JSON fields, this one is written only when the additional fields
            // are non-empty; otherwise it stays unset.
            if (CommonUtils.isNotEmpty(dto.getAdditionalFields())) {
                doctor.setAdditionalFieldsJson(gson.toJson(dto.getAdditionalFields()));
            }
        } else {
            doctor = null;
        }
        return doctor;
    }

    /**
     * Null DTOs map to null Doctors in place, keeping the input's size and order. Only a null
     * input returns null.
     */
    public static List<Doctor> toModelList(List<DoctorDTO> list) {
        if (list != null) {
            List<Doctor> tempList = new ArrayList<>();
            for (DoctorDTO dto : list) {
                tempList.add(toModel(dto));
            }
            return tempList;
        }
        return null;
    }


    /**
     * Same shape as toBrandOptions, with the institute as the parent.
     */
    public static List<AccompanyEntry> toInstituteOptions(List<InstituteDoctorDTO> list) {
        if (CommonUtils.isNotEmpty(list)) {
            List<AccompanyEntry> linkedList = new ArrayList<>();
            for (InstituteDoctorDTO dto : list) {
                if (dto != null) {
                    AccompanyEntry entry = new AccompanyEntry();
                    InstituteDTO productBrandDTO = dto.getInstitute();
                    if (productBrandDTO != null) {
                        entry.setParentId(productBrandDTO.getId());
                        entry.setParentName(productBrandDTO.getName());
                    }
                    entry.setId(dto.getId());
                    linkedList.add(entry);
                }
            }
            return linkedList;
        }
        return null;
    }

    /**
     * Sorts the caller's own list in place with compareBrands before converting it, so the list
     * passed in is reordered. A null list skips the sort, and toBrandOptions then returns null.
     */
    public static List<AccompanyEntry> sortedBrandOptions(List<DoctorBrandDTO> brands) {
        Comparator<DoctorBrandDTO> comparator = (o1, o2) -> compareBrands(o1, o2);
        if (brands != null) {
            Collections.sort(brands, comparator);
        }
        return toBrandOptions(brands);
    }

    /**
     * Same shape as toBrandOptions, with the speciality as the parent.
     */
    public static List<AccompanyEntry> toSpecialityOptions(List<DoctorSpecialityDTO> specialities) {
        if (CommonUtils.isNotEmpty(specialities)) {
            List<AccompanyEntry> linkedList = new ArrayList<>();
            for (DoctorSpecialityDTO dto : specialities) {
                if (dto != null) {
                    AccompanyEntry entry = new AccompanyEntry();
                    SpecialityDTO sp = dto.getSpeciality();
                    if (sp != null) {
                        entry.setParentId(sp.getId());
                        entry.setParentName(sp.getName());
                    }
                    entry.setId(dto.getId());
                    linkedList.add(entry);
                }
            }
            return linkedList;
        }
        return null;
    }

    /**
     * Same shape as toBrandOptions, with the sub-speciality as the parent.
     */
    public static List<AccompanyEntry> toSubSpecialityOptions(List<DoctorSubSpecialityDTO> subSpecialities) {
        if (CommonUtils.isNotEmpty(subSpecialities)) {
            List<AccompanyEntry> linkedList = new ArrayList<>();
            for (DoctorSubSpecialityDTO dto : subSpecialities) {
                if (dto != null) {
                    AccompanyEntry entry = new AccompanyEntry();
                    SubSpecialityDTO sp = dto.getSubSpeciality();
                    if (sp != null) {
                        entry.setParentId(sp.getId());
                        entry.setParentName(sp.getName());
                    }
                    entry.setId(dto.getId());
                    linkedList.add(entry);
                }
            }
            return linkedList;
        }
        return null;

    }


    /**
     * Builds a minimal reference DTO that carries only id, name and code. Every list and detail
     * field of the Doctor is left out.
     */
    public static DoctorDTO toDto(Doctor doctor) {
        if (doctor != null) {
            DoctorDTO dto = new DoctorDTO();
            dto.setId(doctor.getId());
            dto.setName(doctor.getName());
            dto.setCode(doctor.getCode());
            return dto;
        }
        return null;
    }

    /**
     * Null doctors become null entries, keeping the input's size and order. Only a null list
     * returns null.
     */
    public static List<AccompanyEntry> toOptionList(Context context, List<Doctor> list) {
        if (list != null) {
            List<AccompanyEntry> tempList = new ArrayList<>();
            for (Doctor dto : list) {
                tempList.add(toOption(context, dto));
            }
            return tempList;
        }
        return null;
    }

    /**
     * The display name is a format string resource filled with the name and the code, each passed
     * through UiUtils.dummyIfEmpty. The code is also stored on the entry by itself, so fromOption
     * can copy it without parsing the text.
     */
    public static AccompanyEntry toOption(Context context, Doctor doctor) {
        if (doctor != null) {
            String name = String.format(context.getString(R.string.name_and_code_tv)
                    , UiUtils.dummyIfEmpty(context, doctor.getName())
                    , UiUtils.dummyIfEmpty(context, doctor.getCode()));
            AccompanyEntry entry = new AccompanyEntry(doctor.getId(), name);
            entry.setCode(doctor.getCode());
            return entry;
        }
        return null;
    }

    /**
     * Rebuilds a reference DoctorDTO from an option. Id and code are copied directly, and the name
     * is cut out of the display text.
     */
    public static DoctorDTO fromOption(AccompanyEntry entry) {
        if (entry != null) {
            DoctorDTO doctor;
            doctor = new DoctorDTO();
            doctor.setId(entry.getId());
            String v = entry.getName();
            // For the text "Alpha - D01", the last "-" is at index 6, so substring(0, 5) yields
            // "Alpha" and drops the space before the dash. With no "-", a "-" at index 0 or a null
            // name, substring throws. The exception is printed, and the name stays unset while id
            // and code are still filled.
            try {
                // name part before the last "-" of the displayed text
                doctor.setName(v.substring(0, v.lastIndexOf("-") - 1));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            doctor.setCode(entry.getCode());
            return doctor;
        }
        return null;
    }

    /**
     * Orders brands by priority via CommonUtils.compareValues, then by product brand name when
     * priorities tie. If either brand is missing on a tie, the pair compares as 0, and the stable
     * Collections.sort keeps their existing relative order.
     */
    private static int compareBrands(DoctorBrandDTO dto1, DoctorBrandDTO dto2) {
        int temp = CommonUtils.compareValues(dto1.getPriority(), dto2.getPriority());
        if (temp == 0) {
            temp = 0;
            ProductBrandDTO p1 = dto1.getProductBrand();
            ProductBrandDTO p2 = dto2.getProductBrand();
            if (p1 != null && p2 != null) {
                temp = CommonUtils.compareValues(p1.getName(), p2.getName());
            }
        }
        return temp;
    }
}
