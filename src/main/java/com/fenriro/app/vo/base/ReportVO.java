/*
 * Holds one counterfeit report: an int id, a long reportId, and the title, content, date and place
 * as text, plus a list of resource strings. Only resourceList carries the Transient annotation
 * from the app's sqlite annotation package.
 */
package com.fenriro.app.vo.base;

import com.fenriro.app.afinal.annotation.sqlite.Transient;
import java.util.List;

/**
 * A counterfeit report of the user.
 */
public class ReportVO {

    /**
     * An int key, separate from the long reportId.
     */
    private int id;
    private long reportId;
    private String reportTitle;
    private String reportContent;
    private String reportDate;
    private String reportAddr;
    /**
     * The only annotated field. The setter stores the caller's list itself, not a copy, so the
     * caller and this report share it.
     */
    @Transient
    private List<String> resourceList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportAddr() {
        return reportAddr;
    }

    public void setReportAddr(String reportAddr) {
        this.reportAddr = reportAddr;
    }

    public List<String> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<String> resourceList) {
        this.resourceList = resourceList;
    }
}
