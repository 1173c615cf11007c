/*
 * Carries four String values for sharing over BaseJSONObject, a home URL, title, logo and
 * subtitle, with plain getters and setters.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class ShareJSONObject extends BaseJSONObject {

    /**
     * The field names keep their underscores, and the accessor names copy them exactly
     * (getShare_home_url), so renaming a field means renaming its accessors too.
     */
    private String share_home_url;
    private String share_hometitle;
    private String share_logo;
    private String share_subtitle;
    
	public String getShare_home_url() {
		return share_home_url;
	}
	public String getShare_hometitle() {
		return share_hometitle;
	}
	public String getShare_logo() {
		return share_logo;
	}
	public String getShare_subtitle() {
		return share_subtitle;
	}
	public void setShare_home_url(String share_home_url) {
		this.share_home_url = share_home_url;
	}
	public void setShare_hometitle(String share_hometitle) {
		this.share_hometitle = share_hometitle;
	}
	public void setShare_logo(String share_logo) {
		this.share_logo = share_logo;
	}
	public void setShare_subtitle(String share_subtitle) {
		this.share_subtitle = share_subtitle;
	}
    
    
}
