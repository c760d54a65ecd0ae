/*
 * Converts between caller head/item Hashtables and ofi_inconnectdocs objects, and creates or
 * removes connection records through static bl_ofi_services calls. The document kind is fixed at
 * construction. Module UMA_SSBF gives doctype "1", which uses the bill part and uma_bejovoszamla,
 * and any other module gives "2", the delivery part and uma_bejovoszallito. Each service call
 * receives the default parameters plus doctype and its own keys. It returns 1 when the service
 * reports ret true, otherwise -1.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_inbilldata;
import datastore.ofi_inconnectdocs;
import datastore.ofi_indeliverydata;
import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszamla;
import datastore.uma_head;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.prov_Logger;

public class uma_int_ofi {
	private prov_Logger sc;
	private Connection c;
	private String docType;
	private String module_name;
	/**
	 * Copied in the constructor, so later changes to the caller's table do not reach the
	 * parameters sent to the services.
	 */
	private Hashtable defpar;
	public uma_int_ofi(prov_Logger psc,Connection pc,String pmodule_name,Hashtable pdefpar) {
		c = pc;
		module_name = pmodule_name;
		docType = module_name.compareTo("UMA_SSBF")==0?"1":"2";
		defpar = new Hashtable();
		defpar.putAll(pdefpar);
	}
	/**
	 * detail must hold "lang", which stamps the last-modified date. Only the part matching docType
	 * is created, and fillBasedata receives the same type.
	 */
	public ofi_inconnectdocs createOfiCondocs(Hashtable head,Hashtable detail) {
		ofi_inconnectdocs condocs = new ofi_inconnectdocs();
		condocs.setLastmoddate(DateTimeUtility.getSysDate((String)detail.get("lang")));
		condocs.connect_id = null;
		
		if (docType.compareTo("1")==0) {
			condocs.bill = new ofi_inbilldata(true);
			condocs.bill.headdata.setHt(head);
			condocs.bill.itemdata.setHt(detail);
		} else if (docType.compareTo("2")==0) {
			condocs.delivery = new ofi_indeliverydata(true);
			condocs.delivery.headdata.setHt(head);
			condocs.delivery.itemdata.setHt(detail);
		}
		condocs.fillBasedata(docType);
		return condocs;		
	}
	/**
	 * Reverses createOfiCondocs: the single item table becomes a one-element detail Vector. The
	 * result is null only for a docType other than "1" or "2", which the constructor never
	 * produces.
	 */
	public uma_head createUmaData(ofi_inconnectdocs incondocs) {
		Vector v_details = new Vector();
		uma_head ret = null;
		if (docType.compareTo("1")==0) {
			v_details.addElement(incondocs.bill.itemdata.getHt());
			ret = new uma_bejovoszamla(incondocs.bill.headdata.getHt(),v_details);
		} else if (docType.compareTo("2")==0) {
			v_details.addElement(incondocs.delivery.itemdata.getHt());
			ret = new uma_bejovoszallito(incondocs.delivery.headdata.getHt(),v_details);
		}
		return ret;
	}
	/**
	 * The service takes a Vector of documents under "v_condocs"; this call sends exactly one.
	 */
	public int new_ofi_details(ofi_inconnectdocs incondocs) {
		bl_ofi_services ofi_s = new bl_ofi_services();
		int ret = -1;
		Hashtable pht = new Hashtable();
		pht.putAll(defpar);
		pht.put("doctype",docType);
		Vector v_incondocs = new Vector();
		v_incondocs.addElement(incondocs);
		pht.put("v_condocs",v_incondocs);
		Hashtable ansht = bl_ofi_services.new_connects(c,pht);
		if (((Boolean)ansht.get("ret")).booleanValue()==true) ret = 1;
		return ret;
	}

	/**
	 * in_head_id must be non-null, since Hashtable.put throws on a null value.
	 */
	public int drop_ofi_head(String in_head_id) {
		bl_ofi_services ofi_s = new bl_ofi_services();
		int ret = -1;
		Hashtable pht = new Hashtable();
		pht.putAll(defpar);
		pht.put("doctype",docType);
		pht.put("head_id",in_head_id);
		Hashtable ansht = bl_ofi_services.drop_connectfordoc(c,pht);
		if (((Boolean)ansht.get("ret")).booleanValue()==true) ret = 1;
		return ret;

		
	}
	/**
	 * Both ids must be non-null for the same Hashtable reason.
	 */
	public int drop_ofi_details(String in_head_id,String in_item_id) {
		bl_ofi_services ofi_s = new bl_ofi_services();
		int ret = -1;
		Hashtable pht = new Hashtable();
		pht.putAll(defpar);
		pht.put("doctype",docType);
		pht.put("head_id",in_head_id);
		pht.put("item_id",in_item_id);
		Hashtable ansht = bl_ofi_services.drop_connectfordocitem(c,pht);
		if (((Boolean)ansht.get("ret")).booleanValue()==true) ret = 1;
		return ret;
	}
}
