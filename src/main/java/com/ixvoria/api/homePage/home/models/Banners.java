/*
 * Holds one banner entry as Gson reads it from or writes it to JSON. Each @SerializedName gives
 * the exact JSON key, including the capitalised keys CustAct, Level and Action, so renaming a Java
 * field does not change the wire format. The accessors only pass values through, and searchBody
 * has a getter but no setter here. The numeric fields are boxed Integers, so a key missing from
 * the JSON leaves them null rather than zero, and callers must check for null before unboxing.
 */
package com.ixvoria.api.homePage.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banners implements Serializable
{
	/**
	 * This fixed serialVersionUID keeps Java-serialized banners readable while the field layout
	 * stays compatible. Changing it makes banners serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5459806654879256447L;
	
	@SerializedName("title")
	@Expose
	private String title;
	
	@SerializedName("brand")
	@Expose
	private Integer brand;
	
	@SerializedName("filter")
	@Expose
	private Integer filter;
	
	@SerializedName("image")
	@Expose
	private String image;
	
	@SerializedName("CustAct")
	@Expose
	private Integer CustAct;
	
	@SerializedName("Level")
	@Expose
	private Integer Level;
	
	@SerializedName("isFresh")
	@Expose
	private Integer isFresh;
	
	@SerializedName("Action")
	@Expose
	private Integer Action;
	
	@SerializedName("link")
	@Expose
	private String link;
	
	@SerializedName("searchBody")
	@Expose
	private SearchBody searchBody;

	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public Integer getBrand()
	{
		return brand;
	}
	
	public void setBrand(Integer brand)
	{
		this.brand = brand;
	}
	
	public Integer getFilter()
	{
		return filter;
	}
	
	public void setFilter( Integer filter )
	{
		this.filter = filter;
	}
	
	public String getImage()
	{
		return image;
	}
	
	public void setImage( String image )
	{
		this.image = image;
	}
	
	public void setCustAct ( Integer custAct )
	{
		CustAct = custAct;
	}
	
	public Integer getCustAct()
	{
		return CustAct;
	}
	
	public void setLevel ( Integer level)
	{
		Level = level;
	}
	
	public Integer getLevel()
	{
		return Level;
	}
	
	public void setIsFresh ( Integer isFresh )
	{
		this.isFresh = isFresh;
	}
	
	public Integer getIsFresh()
	{
		return isFresh;
	}
	
	public void setAction ( Integer action )
	{
		Action = action;
	}
	
	public Integer getAction()
	{
		return Action;
	}
	
	public void setLink ( String link )
	{
		this.link = link;
	}
	
	public String getLink()
	{
		return link;
	}
	
	public SearchBody getSearchBody()
	{
		return searchBody;
	}
}
