/*
 * Groups the records shown along a person's route into four lists: work bills, locations,
 * inspections and work reports. Three of these lists hold wrapper objects (WorkbillBean,
 * LocationBean, InspectionBean), and each wrapper holds a further list. So reaching a location
 * record goes through getLocation, then an element's getLocationinfo, then the LocationinfoBean.
 * Work reports are listed directly as WorkReportBean. Every type here is Serializable, so the
 * whole tree can go into an intent or bundle as long as each element type is too.
 */
package com.taldarex.wuye.V2.person_position.bean;

import com.taldarex.wuye.V2.workReporting.bean.WorkReportBean;

import java.io.Serializable;
import java.util.List;

public class PersonLinePointBean implements Serializable{
    /**
     * Each list stays null until it is set, so callers should check before iterating.
     */
    private List<WorkbillBean> workbill;

    private List<LocationBean> location;

    private List<InspectionBean> inspection;

    private List<WorkReportBean> workreport;


    public List<WorkbillBean> getWorkbill() {
        return workbill;
    }

    public void setWorkbill(List<WorkbillBean> workbill) {
        this.workbill = workbill;
    }

    public List<LocationBean> getLocation() {
        return location;
    }

    public void setLocation(List<LocationBean> location) {
        this.location = location;
    }

    public List<InspectionBean> getInspection() {
        return inspection;
    }

    public void setInspection(List<InspectionBean> inspection) {
        this.inspection = inspection;
    }

    public List<WorkReportBean> getWorkreport() {
        return workreport;
    }

    public void setWorkreport(List<WorkReportBean> workreport) {
        this.workreport = workreport;
    }

    /**
     * Wrapper that adds one level of nesting around WorkbillinfoBean entries.
     */
    public static class WorkbillBean implements Serializable {
        private List<WorkbillinfoBean> workbillinfo;

        public List<WorkbillinfoBean> getWorkbillinfo() {
            return workbillinfo;
        }

        public void setWorkbillinfo(List<WorkbillinfoBean> workbillinfo) {
            this.workbillinfo = workbillinfo;
        }
    }

    public static class LocationBean implements Serializable {
        private List<LocationinfoBean> locationinfo;

        public List<LocationinfoBean> getLocationinfo() {
            return locationinfo;
        }

        public void setLocationinfo(List<LocationinfoBean> locationinfo) {
            this.locationinfo = locationinfo;
        }
    }

    /**
     * The same nesting, applied to InspectioninfoBean entries.
     */
    public static class InspectionBean implements Serializable {
        private List<InspectioninfoBean> inspectioninfo;

        public List<InspectioninfoBean> getInspectioninfo() {
            return inspectioninfo;
        }

        public void setInspectioninfo(List<InspectioninfoBean> inspectioninfo) {
            this.inspectioninfo = inspectioninfo;
        }
    }

}
