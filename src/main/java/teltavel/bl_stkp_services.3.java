package teltavel;
import datastore.stk_address;
import datastore.stk_conperson;
import datastore.stk_partner_data;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;
import datastore.stk_phone;
import datastore.stk_property;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services {

    static prov_Logger sc;
    /**
     * One shared utility instance is used for all address lookups.
     */
    static stk_partner_utility putil = new stk_partner_utility();	

    /**
     * This method builds the full partner data sheet: base data, addresses, contact persons,
     * attributes split into base, normal and phone lists, and each person's phones, emails and
     * position. It requires "sid" in ht and a valid session in c.
     */
    public QueryResponse stkp_getpartnerfulldata(Connection c, Hashtable ht) {
	QueryResponse qr = new QueryResponse();

	Hashtable out_ht = null;
        stk_partner_fulldata out_pdata = new stk_partner_fulldata();
	
			
	String par[] = {"sid"};
	
	String id_defgroup=null;
	String id_billgroup=null;
	String id_phoneprop=null;
	String id_faxprop=null;
	String id_emailprop=null;

	try
	{
	   // Only sid is mandatory. lang is checked only if present.
	   if (par != null) { for (int i = 0; i < par.length; i++) { if (ht.get(par[i]) == null) throw new Exception("empty_parameter"); } }
	   
	   //a sid numerikus azonosito, a lang oszlopnev
	   if (!String.valueOf(ht.get("sid")).trim().matches("-?\\d+")) throw new Exception("empty_parameter");
	   // The trimmed form is stored back, so every later substitution uses it.
	   ht.put("sid", String.valueOf(ht.get("sid")).trim());
	   if (ht.get("lang") != null && !String.valueOf(ht.get("lang")).matches("[A-Za-z_][A-Za-z0-9_]*")) throw new Exception("empty_parameter");
		
	   dbl_sqlexecute SQLE = new dbl_sqlexecute(c); 
           SQLE.setSessionid( (String) ht.get("session_sessionid") );
           
           String old_sid=(String)ht.get("sid");
           
           //első lépésben ugyanazt az adatot szedem ki, mint az általánosban
           QueryResponse pqr=stkp_getpartnerbasedata(c,ht);
           if((pqr!=null) && (pqr.getHt()!=null) && (pqr.getHt().get("partnerdata")!=null) )
            out_pdata.setPartnerdata((stk_partner_data)pqr.getHt().get("partnerdata")); //teljes adat: tartalmazza a básikusokat is 
           else
            throw new Exception("msg_dbopfailed");
           
           //paraméterek lekérése
           
           Hashtable inpardef_ht = new Hashtable();	       
           // The session entries (schema and the like) are copied so that {session_schema}
           // resolves in the parameter queries.
           storeSessionParam(ht,inpardef_ht);
           inpardef_ht.put("idc","PAR_PARTNER_DEFGROUP");
           // Each of the five parameters is read by its IDC_N code, either from the value table or
           // from the id-value table, whichever holds it. executeQuery_row returning null means
           // the parameter is missing. Its "val" is kept as a string id that is compared with
           // attribute or group ids below.
           Hashtable pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_defgroup=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   inpardef_ht.put("idc","PAR_PARTNER_BILLGROUP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_billgroup=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   inpardef_ht.put("idc","PAR_PARTNER_PHONEPROP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_phoneprop=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   inpardef_ht.put("idc","PAR_PARTNER_FAXPROP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_faxprop=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
	   inpardef_ht.put("idc","PAR_PARTNER_EMAILPROP");
           pardef_ht = SQLE.executeQuery_row(
           dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
           if(pardef_ht!=null)
            id_emailprop=(String)pardef_ht.get("val");
           else
            throw new Exception("msg_missing_dbparameter");
            
            // The last row map from the email-parameter query is reused as the input for
            // getparam_data, with lang and idc added to it.
            pardef_ht.put("lang",ht.get("lang"));
            pardef_ht.put("idc","PAR_PARTNER_TITULUS_PROP");
            // Two separate position attributes exist, one for company and one for contact person.
            // A row matching either one fills beosztas.
            String firmbeosztas_propid=(String)bl_law_mainservices.getparam_data(c, pardef_ht).getHt().get("par");
            if(firmbeosztas_propid==null)
             throw new Exception("msg_missing_dbparameter");
             
            pardef_ht.put("lang",ht.get("lang"));
            pardef_ht.put("idc","PAR_PARTNERPERSON_TITULUS_PROP");
            String partnerbeosztas_propid=(String)bl_law_mainservices.getparam_data(c, pardef_ht).getHt().get("par");
            if(partnerbeosztas_propid==null)
             throw new Exception("msg_missing_dbparameter");
           
           //cimadatok lekerdezese
	   ResultSet rs = SQLE.executeQuery( 
	    dbl_sqltxt.decoder("SELECT CAST(AD.ID AS VARCHAR) AS ID,CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,AD.N AS ADDRNAME,AD.Z AS ZIP,AD.V AS CITY,AD.U AS STREET,AD.O AS COUNTRY,AD.M AS COUNTY,AD.S AS STATE,AD.CMT AS NOTE,to_char(AD.ED,'{timeformat}') AS ED,to_char(AD.MD,'{timeformat}') AS MD,to_char(AD.XD,'{timeformat}') AS XD,CAST(AD.ID_U AS VARCHAR) AS ID_U,CAST(AD.ID_UM AS VARCHAR) AS ID_UM,CAST(AD.ID_UD AS VARCHAR) AS ID_UD, CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,CAST(AD.SID_AD AS VARCHAR) AS SID_AD,substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code FROM {session_schema}.STK_P_AD AD LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O WHERE AD.IV = 1 AND AD.SID_E = {sid} ORDER BY 5,4", ht) );
	   if(rs!=null) 
	   { 
	    out_pdata.addresses=new Vector();
	    while (rs.next())
	    {
		stk_address stkaddress=new stk_address();
		
		stkaddress.db_id=rs.getString("id");
	        //azonosito
	        stkaddress.db_sid_address=rs.getString("sid_ad");
	        
	        //partner id a belso azonosito
	        stkaddress.db_id_partner = rs.getString("idpartner");
	        
	        //particiokod
	        stkaddress.db_sid_partner = rs.getString("sidpartner");
	        
	        //cimnevek: neve, cime, irsz, utca, ...
	        stkaddress.db_addrname = rs.getString("addrname");
                // Text fields are mapped from null to "", so later compareTo or display calls on
                // them do not meet null.
                stkaddress.db_addrname = stkaddress.db_addrname==null?"":stkaddress.db_addrname;
                
                stkaddress.db_note = rs.getString("note");
                stkaddress.db_note = stkaddress.db_note==null?"":stkaddress.db_note;
	        
	        stkaddress.db_zip = rs.getString("zip");
	        stkaddress.db_zip = stkaddress.db_zip==null?"":stkaddress.db_zip;
	        
	        stkaddress.db_city = rs.getString("city");
	        stkaddress.db_city = stkaddress.db_city==null?"":stkaddress.db_city;
	        
	        stkaddress.db_street = rs.getString("street");
	        stkaddress.db_street = stkaddress.db_street==null?"":stkaddress.db_street;
	        
	        stkaddress.db_county = rs.getString("county");
	        stkaddress.db_county = stkaddress.db_county==null?"":stkaddress.db_county;
	        
	        stkaddress.db_country = rs.getString("country");
	        stkaddress.db_country = stkaddress.db_country==null?"":stkaddress.db_country;
	        
	        stkaddress.db_state = rs.getString("state");
	        stkaddress.db_state = stkaddress.db_state==null?"":stkaddress.db_state;
	        
	        //cim a partner jellemzoje vagy sem
	        stkaddress.db_iscomp = rs.getString("iscomp");
	        stkaddress.db_iscomp = stkaddress.db_iscomp==null?"":stkaddress.db_iscomp;
	        
	        //cim szallitasi cim vagy sem
	        stkaddress.db_iscarry = rs.getString("iscarry");
	        stkaddress.db_iscarry = stkaddress.db_iscarry==null?"":stkaddress.db_iscarry;
	        
	        //cim szamlazasi cim vagy sem
	        stkaddress.db_isbill = rs.getString("isbill");
	        stkaddress.db_isbill = stkaddress.db_isbill==null?"":stkaddress.db_isbill;
	        
	        //cim levelezesi cim vagy sem
	        stkaddress.db_ismail = rs.getString("ismail");
	        stkaddress.db_ismail = stkaddress.db_ismail==null?"":stkaddress.db_ismail;
	    
                //letrehozasi ideje
	        stkaddress.db_effectdate = rs.getString("ed");
                //mod ideje
	        stkaddress.db_lastmoddate = rs.getString("md");
                //lejarati ideje
	        stkaddress.db_expdate = rs.getString("xd");
	        
	        //hozzaado felhasznalo
	        stkaddress.db_id_usercreat = rs.getString("id_u");
	        //modosito felhasznalo
	        stkaddress.db_id_usermod = rs.getString("id_um");
	        //torolo felhasznalo
	        stkaddress.db_id_userdel = rs.getString("id_ud");
	            
	            //country kód
	            stkaddress.db_country_code = rs.getString("country_code");
	            
		out_pdata.addresses.add(stkaddress);
	    }
	   }
	   else
           {
                throw new Exception("msg_dbopfailed");
            }
	   // A null result set throws before this point, so close is only reached on a real ResultSet.
	   rs.close();
	    
	   //kapcsolattartok lekerdezese
	   rs = SQLE.executeQuery( 
	    dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD FROM {session_schema}.STK_P WHERE IV = 1 AND PS=1 AND SID_P = {sid} ORDER BY 2", ht) );
	   if(rs!=null) 
	   { 
	    out_pdata.conpersons=new Vector();
	    while(rs.next())
	    {
		stk_conperson person=new stk_conperson();
		
		//elsődleges azonosító
	        person.db_id = rs.getString("id");
		
	        person.db_sid = rs.getString("sid");
                person.db_name = rs.getString("n");
	        person.db_name = person.db_name==null?"":person.db_name;
                
	        // It stays null until the person's attribute query runs in the loop below.
	        person.emails=null;
		
                person.db_note = rs.getString("cmt");
                person.db_note = person.db_note==null?"":person.db_note;
                
                person.db_iconname = rs.getString("ic");
                // When the icon or search name is missing, "person" is used as the default instead
                // of "".
                person.db_iconname = person.db_iconname==null?"person":person.db_iconname;
                
                person.db_searchname = rs.getString("sn");
                person.db_searchname = person.db_searchname==null?"person":person.db_searchname;
		
		//total body refs. to the parent data and its address
                person.db_id_partner = out_pdata.db_id;
                person.db_sid_partner = out_pdata.db_sid;
                
                person.db_id_address = (rs.getString("id_pad"));
                // A null, empty or "-1" address id all collapse to "-1", so that getAddress below
                // is given one uniform "no address" marker. For example, "" and null both become
                // "-1", while "57" is kept.
                person.db_id_address = person.db_id_address==null?"-1":(((person.db_id_address.compareTo("-1")!=0) && (person.db_id_address.compareTo("")!=0))?person.db_id_address:"-1");
		// out_pdata.addresses must already be filled before this runs, which is why the address
		// query comes first. Contact persons, phones and properties all resolve their address
		// against that list.
		person.address = putil.getAddress(person.db_id_address,out_pdata.addresses);
		
	        person.db_effectdate = rs.getString("ed");
	        person.db_lastmoddate = rs.getString("md");
	        person.db_expdate = rs.getString("xd");
	        person.db_id_usercreat = rs.getString("id_u");
	        person.db_id_usermod = rs.getString("id_um");
	        person.db_id_userdel = rs.getString("id_ud");
                
		out_pdata.conpersons.add(person);
		
	    }
	   }
	   else
           {
                throw new Exception("msg_dbopfailed");
            }	
	   rs.close();
           
           //adatlap tulajdonságainak lekérdezése
           rs = SQLE.executeQuery(
	   dbl_sqltxt.decoder("SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE ,C.langval\n"+
"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,\n"+
"     CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U,\n"+
"     CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP,COALESCE(REG.{lang},'') AS langval\n"+
"      FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM \n"+
"            FROM {session_schema}.STK_PGR_A C \n"+
"            JOIN {session_schema}.V_STK_PATTRN D ON C.ID_REG=D.ID \n"+
"            WHERE C.IV=1 /*AND C.TY<3*/ AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={sid} AND IV=1)\n"+
"            ) B \n"+
"            LEFT OUTER JOIN (SELECT * FROM {session_schema}.V_STK_PATTRV WHERE SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A\n"+
"            LEFT OUTER JOIN {session_schema}.ALL_REG REG ON A.IDVAL=REG.ID\n"+
"     ) C  ORDER BY 8,7,2", ht) );

	   if(rs!=null) 
	   {
	    // baseproperties holds the default and billing group attributes, properties holds all
	    // others, and phones holds phone and fax values.
	    out_pdata.baseproperties=new Vector(); //alapertelmezett es szamlazasi csoport tulajdonsagai
	    out_pdata.properties=new Vector();
	    out_pdata.phones=new Vector(); //telefonok- es fax-ok kulon vektorban

	    while(rs.next())
	    {
	    	    String idgroup=rs.getString("idgroup");
                    String idprop=rs.getString("idattr");
                    // The log line runs once per attribute row.
                    sc.log("------------id_prop="+idprop+" id_phoneprop="+id_phoneprop);
                    
                    //külön kezelés a fax- és telefonszámokra
                    if ((idprop.compareTo(id_phoneprop)==0) || (idprop.compareTo(id_faxprop)==0))
                    {
                        // The query maps a NULL value to '', so getString never yields null here.
                        // Attribute rows that have no stored value produce no phone entry.
                        if(rs.getString("val").compareTo("")==0) 
                            continue;
                        
			stk_phone stkphone=new stk_phone();
		    
			//telefonszam belso azonositoja
			stkphone.db_id=rs.getString("idval");
		    
                        //partner belso azonosito, particiokod
			stkphone.db_id_partner = out_pdata.db_id; 
			stkphone.db_sid_partner = out_pdata.db_sid; 
                                
			//szam
			stkphone.db_number=rs.getString("val");
			stkphone.db_number=stkphone.db_number==null?"":stkphone.db_number;
		    
			//telefon leirasa
			stkphone.db_note=stkphone.db_number==null?rs.getString("attrname"):(stkphone.db_number.compareTo("")==0?rs.getString("attrname"):rs.getString("valnote"));
                        
                        //fax vagy sem
			if(idprop.compareTo(id_faxprop)==0)
			 stkphone.isfax = "1";
			else
			 stkphone.isfax = "0";
		 
			//a partner sajat telefonja, nem kapcsolattartohoz tartozik, azert isperson fals
			stkphone.db_isperson="0";
			stkphone.personname=null;
                        
			stkphone.db_id_address = rs.getString("idaddr");
                        // The same "-1" normalisation as for addresses. db_id_origaddress below
                        // keeps the raw value and only maps null to "-1", so an empty string
                        // survives there but not here.
                        stkphone.db_id_address = stkphone.db_id_address==null?"-1":(((stkphone.db_id_address.compareTo("-1")!=0) && (stkphone.db_id_address.compareTo("")!=0))?stkphone.db_id_address:"-1");
                        
			stkphone.db_id_origaddress = rs.getString("idaddr");
			// Unlike db_id_address, an empty idaddr stays "" here. Only null is replaced.
			stkphone.db_id_origaddress = stkphone.db_id_origaddress==null?"-1":stkphone.db_id_origaddress;
			stkphone.address = putil.getAddress(stkphone.db_id_address,out_pdata.addresses);
			// The flag is derived from the lookup result, not from the raw id. A "-1" id, or an id
			// missing from out_pdata.addresses, both give "0" when getAddress finds nothing for
			// them.
			stkphone.db_isaddress = stkphone.address==null?"0":"1"; //van-e hozza cim
		            
			//datumok
                        //letrehozasi ideje
			stkphone.db_effectdate = rs.getString("ed");
			//mod ideje
			stkphone.db_lastmoddate = rs.getString("md");
                        //lejarati ideje
			stkphone.db_expdate = rs.getString("xd");
		    
			//hozzaado felhasznalo
			stkphone.db_id_usercreat = rs.getString("id_u");
			//modosito felhasznalo
			stkphone.db_id_usermod = rs.getString("id_um");
			//torolo felhasznalo
			stkphone.db_id_userdel = rs.getString("id_ud");
                        
                        out_pdata.phones.add(stkphone);
                    }   
                    //a default és számlázási csoportokban szereplő tulajdonságok
                    else if(idgroup.compareTo(id_defgroup)==0 || idgroup.compareTo(id_billgroup)==0)
                    {
                        stk_property stkprop=new stk_property();

                        //elsődleges azonosító
                        stkprop.db_id=rs.getString("idval");
                        //partner belső azonosítója és partícióazonosítója, amelyre hivatkozik
                        stkprop.db_id_entity=out_pdata.db_id;
                        stkprop.db_sid_entity=out_pdata.db_sid;
                        //tulajdonsag azonosítója
                        stkprop.db_id_attr=(rs.getString("idattr"));
                        stkprop.db_id_attr=stkprop.db_id_attr==null?"":stkprop.db_id_attr;
                        //tulajdonsag neve
                        stkprop.db_attrname=rs.getString("attrname");
                        stkprop.db_attrname=stkprop.db_attrname==null?"":stkprop.db_attrname;
                        //tulajdonsag ikonjanak neve
                        stkprop.db_attricon=(rs.getString("icon"));
                        stkprop.db_attricon=stkprop.db_attricon==null?"":stkprop.db_attricon;
                        //tulajdonsag ertek
                        stkprop.db_value=(rs.getString("val"));
                        stkprop.db_value=stkprop.db_value==null?"":stkprop.db_value;
                        //tulajdonsag kodja
                        stkprop.db_attridc=rs.getString("attridc");
                        stkprop.db_attridc=stkprop.db_attridc==null?"":stkprop.db_attridc;
                        //tulajdonsag tipusa
                        stkprop.db_type=rs.getString("attrtype");
                        // A missing type defaults to "0", while other missing texts default to "".
                        stkprop.db_type=stkprop.db_type==null?"0":stkprop.db_type;
                        //tulajdonsag elsődleges vagy sem
                        stkprop.db_attrpri=rs.getString("attrpri");
                        stkprop.db_attrpri=stkprop.db_attrpri==null?"":stkprop.db_attrpri;
                        //leiras
                        stkprop.db_note=rs.getString("valnote");
                        stkprop.db_note=stkprop.db_note==null?"":stkprop.db_note;
                        //ellenőrző vagy értékfüggvény
                        stkprop.db_attr_validfn=rs.getString("attrvfn");
                        stkprop.db_attr_validfn=stkprop.db_attr_validfn==null?"":stkprop.db_attr_validfn;
                        stkprop.db_attr_validfnp=rs.getString("attrvfnp");
                        stkprop.db_attr_validfnp=stkprop.db_attr_validfnp==null?"":stkprop.db_attr_validfnp;
                        //ha a címhez köthető a tulajdonság
                        stkprop.db_isaddress=rs.getString("isaddr");
                        stkprop.db_isaddress=stkprop.db_isaddress==null?"0":stkprop.db_isaddress;
                        //a címazonosító, amelyre hivatkozik, ha a tulajdonság címhez kötődő
                        stkprop.db_id_address=(rs.getString("idaddr"));
                        stkprop.db_id_address=stkprop.db_id_address==null?"-1":(((stkprop.db_id_address.compareTo("-1")!=0) && (stkprop.db_id_address.compareTo("")!=0))?stkprop.db_id_address:"-1");
                        //mely csoportból jött a tulajdonság
                        stkprop.db_id_group=(rs.getString("idgroup"));
                        // A missing group is stored as the text "NULL", which matches the 'NULL'
                        // convention used for IDVAL.
                        stkprop.db_id_group=stkprop.db_id_group==null?"NULL":stkprop.db_id_group;
                        //csoport neve itt nem kerül kitöltésre
                        stkprop.db_groupname="";

                        //datumok
                        //letrehozasi ideje
                        stkprop.db_effectdate=rs.getString("ed");
                        //mod ideje
                        stkprop.db_lastmoddate=rs.getString("md");
                        //lejarati ideje
                        stkprop.db_expdate=(rs.getString("xd"));
                        //hozzaado felhasznalo
                        stkprop.db_id_usercreat=(rs.getString("id_u"));
                        //modosito felhasznalo
                        stkprop.db_id_usermod=(rs.getString("id_um"));
                        //torolo felhasznalo
                        stkprop.db_id_userdel=(rs.getString("id_ud"));
                        //a hivatkozott cim
                        stkprop.address=putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
                        stkprop.value=null;

                        out_pdata.baseproperties.add(stkprop);
                    }
                    //normál tulajdonság-érték feltöltés az adatlapon
                    else
                    {
                        stk_property stkprop=new stk_property();

                        //elsődleges azonosító
                        stkprop.db_id=rs.getString("idval");
                        //partner belső azonosítója és partícióazonosítója, amelyre hivatkozik
                        stkprop.db_id_entity=out_pdata.db_id;
                        stkprop.db_sid_entity=out_pdata.db_sid;
                        //tulajdonsag azonosítója
                        stkprop.db_id_attr=(rs.getString("idattr"));
                        stkprop.db_id_attr=stkprop.db_id_attr==null?"":stkprop.db_id_attr;
                        //tulajdonsag neve
                        stkprop.db_attrname=rs.getString("attrname");
                        stkprop.db_attrname=stkprop.db_attrname==null?"":stkprop.db_attrname;
                        //tulajdonsag ikonjanak neve
                        stkprop.db_attricon=(rs.getString("icon"));
                        stkprop.db_attricon=stkprop.db_attricon==null?"":stkprop.db_attricon;
                        //tulajdonsag ertek
                        stkprop.db_value=(rs.getString("val"));
                        stkprop.db_value=stkprop.db_value==null?"":stkprop.db_value;
                        //tulajdonsag kodja
                        stkprop.db_attridc=rs.getString("attridc");
                        stkprop.db_attridc=stkprop.db_attridc==null?"":stkprop.db_attridc;
                        //tulajdonsag tipusa
                        stkprop.db_type=rs.getString("attrtype");
                        stkprop.db_type=stkprop.db_type==null?"0":stkprop.db_type;
                        //tulajdonsag elsődleges vagy sem
                        stkprop.db_attrpri=rs.getString("attrpri");
                        stkprop.db_attrpri=stkprop.db_attrpri==null?"":stkprop.db_attrpri;
                        //leiras
                        stkprop.db_note=rs.getString("valnote");
                        stkprop.db_note=stkprop.db_note==null?"":stkprop.db_note;
                        //ellenőrző vagy értékfüggvény
                        stkprop.db_attr_validfn=rs.getString("attrvfn");
                        stkprop.db_attr_validfn=stkprop.db_attr_validfn==null?"":stkprop.db_attr_validfn;
                        stkprop.db_attr_validfnp=rs.getString("attrvfnp");
                        stkprop.db_attr_validfnp=stkprop.db_attr_validfnp==null?"":stkprop.db_attr_validfnp;
                        //ha a címhez köthető a tulajdonság
                        stkprop.db_isaddress=rs.getString("isaddr");
                        stkprop.db_isaddress=stkprop.db_isaddress==null?"0":stkprop.db_isaddress;
                        //a címazonosító, amelyre hivatkozik, ha a tulajdonság címhez kötődő
                        stkprop.db_id_address=(rs.getString("idaddr"));
                        stkprop.db_id_address=stkprop.db_id_address==null?"-1":(((stkprop.db_id_address.compareTo("-1")!=0) && (stkprop.db_id_address.compareTo("")!=0))?stkprop.db_id_address:"-1");
                        //mely csoportból jött a tulajdonság
                        stkprop.db_id_group=(rs.getString("idgroup"));
                        stkprop.db_id_group=stkprop.db_id_group==null?"NULL":stkprop.db_id_group;
                        //csoport neve itt nem kerül kitöltésre
                        stkprop.db_groupname="";

                        //datumok
                        //letrehozasi ideje
                        stkprop.db_effectdate=rs.getString("ed");
                        //mod ideje
                        stkprop.db_lastmoddate=rs.getString("md");
                        //lejarati ideje
                        stkprop.db_expdate=(rs.getString("xd"));
                        //hozzaado felhasznalo
                        stkprop.db_id_usercreat=(rs.getString("id_u"));
                        //modosito felhasznalo
                        stkprop.db_id_usermod=(rs.getString("id_um"));
                        //torolo felhasznalo
                        stkprop.db_id_userdel=(rs.getString("id_ud"));
                        //a hivatkozott cim
                        stkprop.address=putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
                        stkprop.value=null;

                        out_pdata.properties.add(stkprop);
                    }                   
	    }
	   }
	   else
           {
                throw new Exception("msg_dbopfailed");
           }
	   rs.close();
           
           //kapcsolattartok tulajdonságainak (telefon, email, beosztás) lekérdezése
	   for(int i=0;i<out_pdata.conpersons.size();i++)
	   {
		    Vector v_emails=new Vector();
	      	   
                    //a lekérdezés a kapcsolattartó sid-jével fut
                    ht.put("sid", ((stk_conperson)out_pdata.conpersons.get(i)).db_sid);
                    
		    rs = SQLE.executeQuery( 
		    dbl_sqltxt.decoder("SELECT C.IDATTR,C.ATTRNAME,C.ICON,CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, C.ATTRIDC,CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE ,C.langval\n"+
"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,\n"+
"     CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,to_char(A.MD,'{timeformat}') AS MD,to_char(A.ED,'{timeformat}') AS ED,to_char(A.XD,'{timeformat}') AS XD, CAST(A.ID_U AS VARCHAR) AS ID_U,\n"+
"     CAST(A.ID_UM AS VARCHAR) AS ID_UM, CAST(A.ID_UD AS VARCHAR) AS ID_UD, B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP,COALESCE(REG.{lang},'') AS langval\n"+
"      FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM \n"+
"            FROM {session_schema}.STK_PGR_A C \n"+
"            JOIN {session_schema}.V_STK_PATTRN D ON C.ID_REG=D.ID \n"+
"            WHERE C.IV=1 /*AND C.TY<3*/ AND ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE SID_E={sid} AND IV=1)\n"+
"            ) B \n"+
"            LEFT OUTER JOIN (SELECT * FROM {session_schema}.V_STK_PATTRV WHERE SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A\n"+
"            LEFT OUTER JOIN {session_schema}.ALL_REG REG ON A.IDVAL=REG.ID\n"+
"     ) C  ORDER BY 8,7,2", ht) );
		    if(rs!=null) 
		    { 
		        while(rs.next())
		        {
                            String idprop=rs.getString("idattr");
                            // The phone and fax test runs before the email and position tests. An
                            // attribute id matching both would therefore be treated as a phone.
                            if ((idprop.compareTo(id_phoneprop)==0) || (idprop.compareTo(id_faxprop)==0))
                            {
                                if(rs.getString("val").compareTo("")==0) 
                                    continue;
                            
                                stk_phone stkphone=new stk_phone();

                                //telefonszam belso azonositoja
                                stkphone.db_id=rs.getString("idval");

                                //kapcsolattarto belso azonosito, particiokod
                                stkphone.db_id_partner = ((stk_conperson)out_pdata.conpersons.get(i)).db_id; 
                                stkphone.db_sid_partner = ((stk_conperson)out_pdata.conpersons.get(i)).db_sid; 
                                
                                //szam
                                stkphone.db_number=rs.getString("val");
                                stkphone.db_number=stkphone.db_number==null?"":stkphone.db_number;
                                //telefon leirasa
                                stkphone.db_note=stkphone.db_number==null?rs.getString("attrname"):(stkphone.db_number.compareTo("")==0?rs.getString("attrname"):rs.getString("valnote"));
                                
                                //fax vagy sem
                                if(idprop.compareTo(id_faxprop)==0)
                                 stkphone.isfax = "1";
                                else
                                 stkphone.isfax = "0";
                                
                                //kapcsolattartohoz tartozo telefon
                                stkphone.db_isperson="1";
                                stkphone.personname=((stk_conperson)out_pdata.conpersons.get(i)).db_name;
                        
                                stkphone.db_id_address = rs.getString("idaddr");
                                stkphone.db_id_address = stkphone.db_id_address==null?"-1":(((stkphone.db_id_address.compareTo("-1")!=0) && (stkphone.db_id_address.compareTo("")!=0))?stkphone.db_id_address:"-1");
                        
                                stkphone.db_id_origaddress = rs.getString("idaddr");
                                stkphone.db_id_origaddress = stkphone.db_id_origaddress==null?"-1":stkphone.db_id_origaddress;
                                stkphone.address=putil.getAddress(stkphone.db_id_address,out_pdata.addresses);
                                stkphone.db_isaddress=stkphone.address==null?"0":"1"; //van-e hozza cim
                        
                                //datumok
                                //letrehozasi ideje
                                stkphone.db_effectdate = rs.getString("ed");
                                //mod ideje
                                stkphone.db_lastmoddate = rs.getString("md");
                                //lejarati ideje
                                stkphone.db_expdate = rs.getString("xd");
                        
                                //hozzaado felhasznalo
                                stkphone.db_id_usercreat = rs.getString("id_u");
                                //modosito felhasznalo
                                stkphone.db_id_usermod = rs.getString("id_um");
                                //torolo felhasznalo
                                stkphone.db_id_userdel = rs.getString("id_ud");
                                
                                // The block is empty, so the address flag has no effect on the
                                // person's phone.
                                if(stkphone.db_isaddress.compareTo("1")==0)
                                {
                                }
                        
                                out_pdata.phones.add(stkphone);
                            }
                            else if (idprop.compareTo(id_emailprop)==0)
                            {
                                //Email cím, mint tulajdonság
                                stk_property stkprop=new stk_property();
                                
                                //elsődleges azonosító
                                stkprop.db_id=rs.getString("idval");
                                //partner belső azonosítója és partícióazonosítója, amelyre hivatkozik
                                stkprop.db_id_entity=out_pdata.db_id;
                                stkprop.db_sid_entity=out_pdata.db_sid;
                                //tulajdonsag azonosítója
                                stkprop.db_id_attr=(rs.getString("idattr"));
                                stkprop.db_id_attr=stkprop.db_id_attr==null?"":stkprop.db_id_attr;
                                //tulajdonsag neve
                                stkprop.db_attrname=(rs.getString("attrname"));
                                stkprop.db_attrname=stkprop.db_attrname==null?"":stkprop.db_attrname;
                                //tulajdonsag ikonjanak neve
                                stkprop.db_attricon=(rs.getString("icon"));
                                stkprop.db_attricon=stkprop.db_attricon==null?"":stkprop.db_attricon;
                                //tulajdonsag ertek
                                stkprop.db_value=(rs.getString("val"));
                                stkprop.db_value=stkprop.db_value==null?"":stkprop.db_value;
                                //tulajdonsag kodja
                                stkprop.db_attridc=rs.getString("attridc");
                                stkprop.db_attridc=stkprop.db_attridc==null?"":stkprop.db_attridc;
                                //tulajdonsag tipusa
                                stkprop.db_type=(rs.getString("attrtype"));
                                stkprop.db_type=stkprop.db_type==null?"0":stkprop.db_type;
                                //tulajdonsag elsődleges vagy sem
                                stkprop.db_attrpri=(rs.getString("attrpri"));
                                stkprop.db_attrpri=stkprop.db_attrpri==null?"":stkprop.db_attrpri;
                                //leiras
                                stkprop.db_note=(rs.getString("valnote"));
                                stkprop.db_note=stkprop.db_note==null?"":stkprop.db_note;
                                
                                //ellenőrző vagy értékfüggvény
                                stkprop.db_attr_validfn=rs.getString("attrvfn");
                                stkprop.db_attr_validfn=stkprop.db_attr_validfn==null?"":stkprop.db_attr_validfn;
                                stkprop.db_attr_validfnp=rs.getString("attrvfnp");
                                stkprop.db_attr_validfnp=stkprop.db_attr_validfnp==null?"":stkprop.db_attr_validfnp;
                    
                                //ha a címhez köthető a tulajdonság
                                stkprop.db_isaddress=rs.getString("isaddr");
                                stkprop.db_isaddress=stkprop.db_isaddress==null?"0":stkprop.db_isaddress;
                                //a címazonosító, amelyre hivatkozik, ha a tulajdonság címhez kötődő
                                stkprop.db_id_address=(rs.getString("idaddr"));
                                stkprop.db_id_address=stkprop.db_id_address==null?"-1":(((stkprop.db_id_address.compareTo("-1")!=0) && (stkprop.db_id_address.compareTo("")!=0))?stkprop.db_id_address:"-1");

                                //mely csoportból jött a tulajdonság
                                stkprop.db_id_group=(rs.getString("idgroup"));
                                stkprop.db_id_group=stkprop.db_id_group==null?"NULL":stkprop.db_id_group;

                                //datumok
                                //letrehozasi ideje
                                stkprop.db_effectdate=rs.getString("ed");
                                //mod ideje
                                stkprop.db_lastmoddate=rs.getString("md");
                                //lejarati ideje
                                stkprop.db_expdate=(rs.getString("xd"));
                                //hozzaado felhasznalo
                                stkprop.db_id_usercreat=(rs.getString("id_u"));
                                //modosito felhasznalo
                                stkprop.db_id_usermod=(rs.getString("id_um"));
                                //torolo felhasznalo
                                stkprop.db_id_userdel=(rs.getString("id_ud"));
                                //a hivatkozott cim
                                stkprop.address=putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
                                stkprop.value=null;

                                //tulajdonsag hozzadasa az email vectorhoz
                                v_emails.addElement(stkprop);
                            }
                            //beosztás
                            else if ((idprop.compareTo(partnerbeosztas_propid)==0) || (idprop.compareTo(firmbeosztas_propid)==0))
                            {
                                ((stk_conperson)out_pdata.conpersons.get(i)).beosztas=rs.getString("langval");
                            }
                            ((stk_conperson)out_pdata.conpersons.get(i)).emails=v_emails;
                       }
	            }
		        else
		        {
		             throw new Exception("msg_dbopfailed");
		        }
		        rs.close();
	   }
           
           // The parameter ids are returned so that callers can recognise the phone, fax and email
           // attribute ids in the data.
           qr.addElement("partnerdata",out_pdata); //teljes fulldata
           qr.addElement("phonepropid",id_phoneprop);
           qr.addElement("faxpropid",id_faxprop);
           qr.addElement("emailpropid",id_emailprop);
	}
	catch(Exception e)
	{
	   // Any failure, including a missing parameter or a failed query, ends here. The exception
	   // message becomes the Java message and the status is set to "4". Any partly built data is
	   // not added to the response.
	   sc.log("stkp_getpartnerfulldata error: ", e);
           qr.setJavaMsg(e.getMessage());
           qr.setSuccess(false);
           qr.setStatus("4");
        }

	return qr;
    }    

}
