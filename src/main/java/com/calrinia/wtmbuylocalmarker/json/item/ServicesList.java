/*
 * Holds a short form of a service entry with id, coordinates, title, address, sex, head image,
 * creation time, distance and price. It extends MySerilizable and overrides equals and hashCode so
 * that two entries compare only by latitude and longitude. As a result, a HashSet or HashMap keyed
 * by these entries keeps at most one per coordinate pair. id, title, viewPrice and the other
 * fields play no part in that comparison.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

import com.calrinia.wtmbuylocalmarker.json.MySerilizable;

import java.math.BigDecimal;

public class ServicesList extends MySerilizable{
	private String id;
	private String latitude;
	private String longitude;
	private String title;
	private String address;
	private String sex;
	private String headimg;
	private String createTime;
	private String distance;
	private BigDecimal viewPrice;
	public String getAddress() {
		return address;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDistance() {
		return distance;
	}
	public String getHeadimg() {
		return headimg;
	}
	public String getId() {
		return id;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getSex() {
		return sex;
	}
	public String getTitle() {
		return title;
	}
	public BigDecimal getViewPrice() {
		return viewPrice;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Changing latitude or longitude changes equals and hashCode. An entry already stored in a
	 * hash-based collection must be removed before such a change and added again after it.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setViewPrice(BigDecimal viewPrice) {
		this.viewPrice = viewPrice;
	}
	
	// Two entries are equal when they share the same coordinates
	@Override
	public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses and is false for null, so equals(null) returns false.
        if (!(o instanceof ServicesList)) return false;
        
        ServicesList that = (ServicesList) o;
        // Null-safe: two null latitudes count as equal, while a null and a non-null do not.
        // Longitude follows the same rule below.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) {
        	return false;
        }
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }
	
	@Override
	public int hashCode() {
		int result = 0;
		// Uses exactly the two fields equals compares, so equal entries get equal hashes. Example:
		// longitude "1" (hash 49) and latitude "2" (hash 50) give 31 * 49 + 50 = 1569, and both
		// null give 0.
		result = longitude != null ? longitude.hashCode() : 0;       
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        return result;

	}
	
	
	
	
}
