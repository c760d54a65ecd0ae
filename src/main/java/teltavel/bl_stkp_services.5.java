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

public class bl_stkp_services
{
/**
 * The logger and the helper are shared by every instance and call of this class. The helper only
 * reads the address list it is given here.
 */
static prov_Logger sc;
static stk_partner_utility putil = new stk_partner_utility();
/*************************************************************************
 * Partner teljes adatainak lekérdezése /id alapjan/
 * Kötelező paraméterek a ht-ben: sid, id
 *************************************************************************/
public QueryResponse stkp_getpartnerfulldatafromId_quick(Connection c,Hashtable ht,String idaddress,String email,String idconperson)
{	
	// Loads one partner with an optional single address, an optional single contact person, and
	// the partner's phone, fax and property values. It never throws. On any failure it returns
	// success=false, status "4" and the exception message. On success the result is stored under
	// "partnerdata".
	QueryResponse qr = new QueryResponse();
	Hashtable out_ht = null; 
	stk_partner_fulldata out_pdata = new stk_partner_fulldata();
	String par[]={"sid","id"},id_defgroup=null,id_billgroup=null,id_phoneprop=null,id_faxprop=null,id_emailprop=null,id_taxprop=null;
	try{
		// Required keys in ht are sid and id. A missing one fails the call with "empty_parameter"
		// before any query runs.
		if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception ("empty_parameter");
		// sid, id, idaddress and idconperson are placed into the SQL text through {…}
		// placeholders. So each must parse as a long. For example " 42 " passes because it is
		// trimmed, while "4.2" or "12a" throws NumberFormatException, which ends up in the catch
		// below.
		checkNumericId(ht.get("sid"));
		checkNumericId(ht.get("id"));
		if (idaddress!=null) checkNumericId(idaddress);
		if (idconperson!=null) checkNumericId(idconperson);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c); SQLE.setSessionid((String)ht.get("session_sessionid"));
			String old_sid = (String)ht.get("sid");
		//STK_P adatainak lekérdezése
		QueryResponse pqr = stkp_getpartnerbasedatafromId(c,ht);
		// The partner base record must exist. Its id and sid are read later as out_pdata.db_id and
		// db_sid when child rows are linked.
		if (pqr==null||pqr.getHt()==null||pqr.getHt().get("partnerdata")==null) throw new Exception ("msg_dbopfailed");
		out_pdata.setPartnerdata((stk_partner_data)pqr.getHt().get("partnerdata"));
		//paraméterek lekérdezése
		ResultSet rsprop;
		Hashtable inpardef_ht = new Hashtable(); storeSessionParam(ht,inpardef_ht);
		String idclist="'PAR_PARTNER_DEFGROUP',"+
		"'PAR_PARTNER_BILLGROUP',"+
		"'PAR_PARTNER_PHONEPROP',"+
		"'PAR_PARTNER_FAXPROP',"+
		"'PAR_PARTNER_EMAILPROP',"+
		"'PAR_PARTNER_TAXPROP'";
		inpardef_ht.put("idclist",idclist);Hashtable propht = new Hashtable();
		// The UNION merges plain values with id-type values for the six parameter codes. If a code
		// comes back more than once, the last row read overwrites the earlier ones in propht.
		rsprop =SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.VAL AS VAL,B.IDC FROM {session_schema}.LAW_PAR_V A JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}."+
		"LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1 UNION SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC FROM {session_schema}."+
		"LAW_PAR_IDV A JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B ON A.ID_PAR=B.ID AND A.IV=1",inpardef_ht,false));			
		while (rsprop!=null&&rsprop.next()) propht.put(rsprop.getString("idc"),rsprop.getString("val"));
		if (rsprop!=null) rsprop.close();
		id_defgroup		=( String )propht.get("PAR_PARTNER_DEFGROUP");			
		id_billgroup	=( String )propht.get("PAR_PARTNER_BILLGROUP");
		id_phoneprop	=( String )propht.get("PAR_PARTNER_PHONEPROP");
		id_faxprop		=( String )propht.get("PAR_PARTNER_FAXPROP");
		id_emailprop	=( String )propht.get("PAR_PARTNER_EMAILPROP");
		id_taxprop			=( String )propht.get("PAR_PARTNER_TAXPROP");
		ResultSet rs;
		// A missing parameter becomes "-1". That value never equals a real attribute or group id,
		// so the comparisons below simply never match it.
		id_defgroup					=id_defgroup==null?					"-1":id_defgroup;
		id_billgroup				=id_billgroup==null?				"-1":id_billgroup;
		id_phoneprop				=id_phoneprop==null?				"-1":id_phoneprop;
		id_faxprop					=id_faxprop==null?					"-1":id_faxprop;
		id_emailprop				=id_emailprop==null?				"-1":id_emailprop;
		// This list is placed unquoted into "C.ID IN (…)". The four ids decide which attributes
		// the property queries return.
		String attrlist=id_phoneprop+","+id_faxprop+","+id_emailprop+","+id_taxprop;
		////////////////////////////////////////////////////////////////////////////////////////////////
		if (idaddress!=null) {ht.put("idaddress",idaddress);
		////////címek összegyüjtése
					rs=SQLE.executeQuery(dbl_sqltxt.decoder(	//address
		"SELECT CAST(AD.ID AS VARCHAR) AS ID,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_ADDRESS,"+
		"CAST(AD.ID_P AS VARCHAR) AS IDPARTNER,"+
		"AD.N AS ADDRNAME,"+
		"AD.Z AS ZIP,"+
		"AD.V AS CITY,"+
		"AD.U AS STREET,"+
		"AD.O AS COUNTRY,"+
		"AD.M AS COUNTY,"+
		"AD.S AS STATE,"+
		"AD.CMT AS NOTE,"+
		"to_char(AD.ED,'{timeformat}') AS ED,"+ //effectdate
		"to_char(AD.MD,'{timeformat}') AS MD,"+ //lastmoddate
		"to_char(AD.XD,'{timeformat}') AS XD,"+ //expdate
		"CAST(AD.ID_U AS VARCHAR) AS ID_U,"+
		"CAST(AD.ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(AD.ID_UD AS VARCHAR) AS ID_UD, "+
		"CASE WHEN AD.TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,"+ 
		"CASE WHEN AD.TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,"+
		"CASE WHEN AD.TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,"+
		"CASE WHEN AD.TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,"+
		"CAST(AD.SID_E AS VARCHAR) AS SIDPARTNER,"+
		"CAST(AD.SID_AD AS VARCHAR) AS SID_AD,"+
		"substring(REG_CC.IDC,9,length(REG_CC.IDC)) AS country_code "+
		"FROM {session_schema}.STK_P_AD AD "+
		"LEFT JOIN {session_schema}.ALL_REG REG_CC ON REG_CC.ID_DIC=86 AND REG_CC.{lang}=AD.O "+
		" WHERE AD.SID_E = {sid} AND AD.ID = {idaddress} ORDER BY 5,4",ht));
		// A null result set means the query failed, as opposed to returning no rows.
		if (rs==null) throw new Exception ("msg_dbopfailed");
		out_pdata.addresses = new Vector();
		while (rs.next()) {
			stk_address stkaddress = new stk_address();
			stkaddress.db_id				=		rs.getString("id");
			stkaddress.db_sid_address		=		rs.getString("sid_ad");
			stkaddress.db_id_partner		=		rs.getString("idpartner");
			stkaddress.db_sid_partner		=		rs.getString("sidpartner");
			stkaddress.db_addrname			=		rs.getString("addrname");		stkaddress.db_addrname			= stkaddress.db_addrname			==null?"":stkaddress.db_addrname;
			stkaddress.db_note				=		rs.getString("note");			stkaddress.db_note				= stkaddress.db_note				==null?"":stkaddress.db_note;
			stkaddress.db_zip				=		rs.getString("zip");				stkaddress.db_zip				= stkaddress.db_zip 				==null?"":stkaddress.db_zip;
			stkaddress.db_city				=		rs.getString("city");			stkaddress.db_city				= stkaddress.db_city				==null?"":stkaddress.db_city;
			stkaddress.db_street			=		rs.getString("street");			stkaddress.db_street			= stkaddress.db_street				==null?"":stkaddress.db_street;
			stkaddress.db_county			=		rs.getString("county");			stkaddress.db_county			= stkaddress.db_county				==null?"":stkaddress.db_county;
			stkaddress.db_country			=		rs.getString("country");			stkaddress.db_country			= stkaddress.db_country				==null?"":stkaddress.db_country;
			stkaddress.db_state				=		rs.getString("state");			stkaddress.db_state				= stkaddress.db_state				==null?"":stkaddress.db_state;
			stkaddress.db_iscomp			= rs.getString("iscomp");			stkaddress.db_iscomp			= stkaddress.db_iscomp 					==null?"":stkaddress.db_iscomp;
			stkaddress.db_iscarry			= rs.getString("iscarry");			stkaddress.db_iscarry			= stkaddress.db_iscarry 				==null?"":stkaddress.db_iscarry;
			stkaddress.db_isbill			= rs.getString("isbill");			stkaddress.db_isbill			= stkaddress.db_isbill 					==null?"":stkaddress.db_isbill;
			stkaddress.db_ismail			= rs.getString("ismail");			stkaddress.db_ismail			= stkaddress.db_ismail 					==null?"":stkaddress.db_ismail;
			stkaddress.db_effectdate		=		rs.getString("ed");
			stkaddress.db_lastmoddate		=		rs.getString("md");
			stkaddress.db_expdate			=		rs.getString("xd");
			stkaddress.db_id_usercreat		=		rs.getString("id_u");
			stkaddress.db_id_usermod		=		rs.getString("id_um");
			stkaddress.db_id_userdel		=		rs.getString("id_ud");
			stkaddress.db_country_code		=		rs.getString("country_code");
			out_pdata.addresses.add(stkaddress);}rs.close();
		//////////kontakt személyek összegyüjtése
		}if (idconperson!=null) {ht.put("idconperson",idconperson);
		rs=SQLE.executeQuery(dbl_sqltxt.decoder(
		"SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,SN,CAST(SID AS VARCHAR) AS SID,"+
		"to_char(ED,'{timeformat}') AS ED,"+ //keletkezés dátuma
		"to_char(MD,'{timeformat}') AS MD,"+ //utolsó módosítás dátuma
		"to_char(XD,'{timeformat}') AS XD,"+ //érvényesség vége
		"CAST(ID_U AS VARCHAR) AS ID_U,"+
		"CAST(ID_UM AS VARCHAR) AS ID_UM,"+
		"CAST(ID_UD AS VARCHAR) AS ID_UD,"+
		"CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
		"CAST(SID_P AS VARCHAR) AS SID_P,"+
		"CAST(ID_PAD AS VARCHAR) AS ID_PAD "+
		"FROM {session_schema}.STK_P WHERE PS=1 AND SID_P = {sid} AND ID ={idconperson} ORDER BY 2",ht));
		if (rs==null) throw new Exception ("msg_dbopfailed");
		out_pdata.conpersons = new Vector();
		while (rs.next()) {
			stk_conperson person = new stk_conperson();
			person.db_id				= 		rs.getString("id");
			person.db_sid				= 		rs.getString("sid");
			person.db_name 				=		rs.getString("n");				          person.db_name 				  = person.db_name 				   ==null?"": person.db_name;
			person.emails 				= null;
			person.db_note				= 		rs.getString("cmt");			        person.db_note				  = person.db_note				   ==null?"": person.db_note;
			// A null icon or search name defaults to "person".
			person.db_iconname 			=		rs.getString("ic");			          person.db_iconname 			  = person.db_iconname 			   ==null?"person":person.db_iconname;
			person.db_searchname 		= 		rs.getString("sn");			          person.db_searchname 	    = person.db_searchname   		 ==null?"person": person.db_searchname;
			// Contacts are linked to the partner loaded above, not to a column of this row.
			person.db_id_partner		=		out_pdata.db_id;		
			person.db_sid_partner		=		out_pdata.db_sid;
			person.db_id_address		=		rs.getString("id_pad");
			// A null, empty or "-1" address id is normalised to "-1", which getAddress treats as
			// no address. The same rule is used for properties and phones.
			person.db_id_address  		= 		person.db_id_address==null?"-1":(person.db_id_address.compareTo("-1")!=0&&person.db_id_address.compareTo("")!=0)?person.db_id_address:"-1";
			person.address					= 		putil.getAddress(person.db_id_address,out_pdata.addresses);
			person.db_effectdate		= 		rs.getString("ed");
			person.db_lastmoddate		= 		rs.getString("md");
			person.db_expdate				=		rs.getString("xd");
			person.db_id_usercreat	=		rs.getString("id_u");
			person.db_id_usermod		=		rs.getString("id_um");
			person.db_id_userdel		=		rs.getString("id_ud");
			out_pdata.conpersons.add(person);}rs.close();}
			////////partner properties
			ht.put("attrlist",attrlist);
			// The LEFT OUTER JOIN yields one row per configured attribute even when the partner
			// has no value. Such rows have VAL '' and IDVAL the string 'NULL'. "ORDER BY 8,7,2"
			// sorts by priority, then type, then attribute name.
			rs=SQLE.executeQuery(dbl_sqltxt.decoder(
		"SELECT C.IDATTR,C.ATTRNAME,C.ICON,"+
		"CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, "+
		"C.ATTRIDC,"+
		"CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
		"C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,"+
		"CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE "+
		"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, "+
		"A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
		"to_char(A.MD,'{timeformat}') AS MD,"+
		"to_char(A.ED,'{timeformat}') AS ED,"+
		"to_char(A.XD,'{timeformat}') AS XD, "+
		"CAST(A.ID_U AS VARCHAR) AS ID_U, "+
		"CAST(A.ID_UM AS VARCHAR) AS ID_UM, "+
		"CAST(A.ID_UD AS VARCHAR) AS ID_UD, "+
		"B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"+
		"CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+
		" FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B "+
		"LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE ID_E={id} AND SID_E={sid}) A ON B.ATTRID_NUM=A.ID_A) C  ORDER BY 8,7,2",ht));
			if (rs==null) throw new Exception ("msg_dbopfailed");
			// Phones from both the partner and contact queries go into this one list. The
			// db_isperson flag tells them apart.
			out_pdata.baseproperties=new Vector(); out_pdata.properties = new Vector(); out_pdata.phones = new Vector();
			
			String idgroup,idprop;
			while (rs.next()) {
				idgroup=rs.getString("idgroup");
				idprop=rs.getString("idattr");
				// Phone and fax attributes become stk_phone entries. Every other attribute becomes
				// an stk_property.
				if (	(idprop.compareTo(id_phoneprop)!=0)&&
							(idprop.compareTo(id_faxprop)!=0))	//nem telefon és nem fax
					{
						////////////BASE PROPERTIES
						if ((idgroup.compareTo(id_defgroup)==0)||(idgroup.compareTo(id_billgroup)==0))//baseproperties
							{	
								stk_property stkprop = new stk_property();
								stkprop.db_id					= rs.getString("idval");
								stkprop.db_id_entity			= out_pdata.db_id;
								stkprop.db_sid_entity			= out_pdata.db_sid;
								stkprop.db_id_attr				= rs.getString("idattr");		stkprop.db_id_attr			=stkprop.db_id_attr			== null ? "" : stkprop.db_id_attr;
								stkprop.db_attrname				= rs.getString("attrname");		stkprop.db_attrname			=stkprop.db_attrname		== null ? "" : stkprop.db_attrname;
								stkprop.db_attricon				= rs.getString("icon");			stkprop.db_attricon			=stkprop.db_attricon 		== null ? "" : stkprop.db_attricon;
								stkprop.db_value				= rs.getString("val");			stkprop.db_value			=stkprop.db_value			== null ? "" : stkprop.db_value;
								stkprop.db_attridc				= rs.getString("attridc");		stkprop.db_attridc			=stkprop.db_attridc 		== null ? "" : stkprop.db_attridc;
								stkprop.db_type					= rs.getString("attrtype");		stkprop.db_type				=stkprop.db_type 			== null ? "0" : stkprop.db_type;
								stkprop.db_attrpri				= rs.getString("attrpri");		stkprop.db_attrpri 		 	=stkprop.db_attrpri 		== null ? "" : stkprop.db_attrpri;
								stkprop.db_note					= rs.getString("valnote");		stkprop.db_note 		 	=stkprop.db_note 			== null ? "" : stkprop.db_note;
								stkprop.db_attr_validfn			= rs.getString("attrvfn");		stkprop.db_attr_validfn 	=stkprop.db_attr_validfn 	== null ? "" : stkprop.db_attr_validfn;
								stkprop.db_attr_validfnp		= rs.getString("attrvfnp");		stkprop.db_attr_validfnp 	=stkprop.db_attr_validfnp 	== null ? "" : stkprop.db_attr_validfnp;
								stkprop.db_isaddress			= rs.getString("isaddr");		stkprop.db_isaddress 		= stkprop.db_isaddress 		== null ? "0" : stkprop.db_isaddress;
								stkprop.db_id_address			= rs.getString("idaddr");		stkprop.db_id_address			= 		stkprop.db_id_address==null?"-1":(stkprop.db_id_address.compareTo("-1")!=0&&stkprop.db_id_address.compareTo("")!=0)?stkprop.db_id_address:"-1";					
								// A missing group is stored as the string "NULL", not as null.
								stkprop.db_id_group				= rs.getString("idgroup");		stkprop.db_id_group			= stkprop.db_id_group 	    == null ? "NULL" : stkprop.db_id_group;
								stkprop.db_groupname			="";
								stkprop.db_effectdate			= rs.getString("ed");
								stkprop.db_lastmoddate			= rs.getString("md");
								stkprop.db_expdate				= rs.getString("xd");
								stkprop.db_id_usercreat			= rs.getString("id_u");
								stkprop.db_id_usermod			= rs.getString("id_um");
								stkprop.db_id_userdel			= rs.getString("id_ud");
								stkprop.address					= putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
								stkprop.value					=null;
								out_pdata.baseproperties.add(stkprop);
								
							}else{
									//masik csoport
									//other properties
									stk_property stkprop = new stk_property();
									stkprop.db_id					= rs.getString("idval");
									stkprop.db_id_entity			= out_pdata.db_id;
									stkprop.db_sid_entity			= out_pdata.db_sid;
									stkprop.db_id_attr				= rs.getString("idattr");		stkprop.db_id_attr			=stkprop.db_id_attr			== null ? "" : stkprop.db_id_attr;
									stkprop.db_attrname				= rs.getString("attrname");		stkprop.db_attrname			=stkprop.db_attrname		== null ? "" : stkprop.db_attrname;
									stkprop.db_attricon				= rs.getString("icon");			stkprop.db_attricon			=stkprop.db_attricon 		== null ? "" : stkprop.db_attricon;
									stkprop.db_value				= rs.getString("val");			stkprop.db_value			=stkprop.db_value			== null ? "" : stkprop.db_value;
									stkprop.db_attridc				= rs.getString("attridc");		stkprop.db_attridc			=stkprop.db_attridc 		== null ? "" : stkprop.db_attridc;
									stkprop.db_type					= rs.getString("attrtype");		stkprop.db_type				=stkprop.db_type 			== null ? "0" : stkprop.db_type;
									stkprop.db_attrpri				= rs.getString("attrpri");		stkprop.db_attrpri 		 	=stkprop.db_attrpri 		== null ? "" : stkprop.db_attrpri;
									stkprop.db_note					= rs.getString("valnote");		stkprop.db_note 		 	=stkprop.db_note 			== null ? "" : stkprop.db_note;
									stkprop.db_attr_validfn			= rs.getString("attrvfn");		stkprop.db_attr_validfn 	=stkprop.db_attr_validfn 	== null ? "" : stkprop.db_attr_validfn;
									stkprop.db_attr_validfnp		= rs.getString("attrvfnp");		stkprop.db_attr_validfnp 	=stkprop.db_attr_validfnp 	== null ? "" : stkprop.db_attr_validfnp;
									stkprop.db_isaddress			= rs.getString("isaddr");		stkprop.db_isaddress 		=stkprop.db_isaddress 		== null ? "0" : stkprop.db_isaddress;
									stkprop.db_id_address			= rs.getString("idaddr");		stkprop.db_id_address			= 		stkprop.db_id_address==null?"-1":(stkprop.db_id_address.compareTo("-1")!=0&&stkprop.db_id_address.compareTo("")!=0)?stkprop.db_id_address:"-1";					
									stkprop.db_id_group				= rs.getString("idgroup");		stkprop.db_id_group			=stkprop.db_id_group 	    == null ? "NULL" : stkprop.db_id_group;
									stkprop.db_groupname			="";
									stkprop.db_effectdate			= rs.getString("ed");
									stkprop.db_lastmoddate			= rs.getString("md");
									stkprop.db_expdate				= rs.getString("xd");
									stkprop.db_id_usercreat			= rs.getString("id_u");
									stkprop.db_id_usermod			= rs.getString("id_um");
									stkprop.db_id_userdel			= rs.getString("id_ud");
									stkprop.address					= putil.getAddress(stkprop.db_id_address,out_pdata.addresses);
									stkprop.value					=null;
									out_pdata.properties.add(stkprop);
								}	
					
					
					}
				else
					{					
					//telefon vagy fax, csak ha van szám
							if (rs.getString("val").compareTo("")!=0) {
								stk_phone stkphone 			= new stk_phone();
								stkphone.db_id				= rs.getString("idval");
								stkphone.db_id_partner		= out_pdata.db_id;
								stkphone.db_sid_partner		= out_pdata.db_sid;	
								stkphone.db_number			= rs.getString("val");					stkphone.db_number			= stkphone.db_number==null?"":stkphone.db_number;	
								// Because empty numbers are filtered out above, the note is always
								// the value note in this branch.
								stkphone.db_note			= stkphone.db_number==null?rs.getString("attrname"):(stkphone.db_number.compareTo("")==0)?rs.getString("attrname"):rs.getString("valnote");
								if (idprop.compareTo(id_faxprop)==0)	stkphone.isfax			=	"1";else stkphone.isfax	="0";
								stkphone.db_isperson		= "0";
								stkphone.personname			= null;
								stkphone.db_id_address		= rs.getString("idaddr");
								stkphone.db_id_address 		= 		stkphone.db_id_address==null?"-1":(stkphone.db_id_address.compareTo("-1")!=0&&stkphone.db_id_address.compareTo("")!=0)?stkphone.db_id_address:"-1";					
								// db_id_origaddress keeps the raw column value, including "" and
								// "-1". Only null becomes "-1", unlike db_id_address.
								stkphone.db_id_origaddress	= rs.getString("idaddr"); 				stkphone.db_id_origaddress	= stkphone.db_id_origaddress 	== null ? "-1" : stkphone.db_id_origaddress;
								stkphone.address			= putil.getAddress(stkphone.db_id_address,out_pdata.addresses);//cím objektum hozzárendelése
								// The address flag is derived from whether getAddress found the
								// address, not from the ISADDR column.
								stkphone.db_isaddress		= (stkphone.address==null) ? "0":"1";
								stkphone.db_effectdate		= rs.getString("ed");
								stkphone.db_lastmoddate		= rs.getString("md");
								stkphone.db_expdate			= rs.getString("xd");
								stkphone.db_id_usercreat	= rs.getString("id_u");
								stkphone.db_id_usermod		= rs.getString("id_um");
								stkphone.db_id_userdel		= rs.getString("id_ud");
								out_pdata.phones.add(stkphone);} 
								}
				}rs.close();
				/////////////////kontakt személyek email címei
				if (idconperson!=null) {
				// conpersons is only set when idconperson was given, which this guard ensures. It
				// holds at most the rows matched by that single id.
				for (int i=0;i<out_pdata.conpersons.size();i++) {
				Vector v_emails = new Vector();
				// Overwrites sid in the caller's ht so that {sid} in the next query refers to the
				// contact person. Any later use of ht sees the contact's sid rather than the
				// partner's.
				ht.put("sid",((stk_conperson)out_pdata.conpersons.get(i)).db_sid);
				rs=SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT C.IDATTR,C.ATTRNAME,C.ICON,"+
				"CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS VAL, "+
				"C.ATTRIDC,"+
				"CASE WHEN C.IDVAL IS NULL THEN CAST('NULL' AS VARCHAR) ELSE CAST(C.IDVAL AS VARCHAR) END AS IDVAL,"+
				"C.ATTRTYPE,C.ATTRPRI,CAST(C.IDGROUP AS VARCHAR)AS IDGROUP,C.VALNOTE,"+
				"CAST(C.IAD AS VARCHAR) AS ISADDR,CAST(C.ID_AD AS VARCHAR) AS IDADDR,C.ATTRVFN,C.ATTRVFNP,C.MD,C.ED,C.XD,C.ID_U,C.ID_UM,C.ID_UD,C.IP,C.ATTRNOTE "+
				"FROM (SELECT CAST(B.ATTRID AS VARCHAR) AS IDATTR,B.ATTRNAME,B.ICON,A.VAL,B.ATTRIDC,CAST(B.IP AS VARCHAR) AS IP,B.CMT AS ATTRNOTE, "+
				"A.ID AS IDVAL,CAST(B.ATTRTY AS VARCHAR) AS ATTRTYPE,CAST(B.PRI AS VARCHAR) AS ATTRPRI,A.CMT AS VALNOTE,"+
				"to_char(A.MD,'{timeformat}') AS MD,"+
				"to_char(A.ED,'{timeformat}') AS ED,"+
				"to_char(A.XD,'{timeformat}') AS XD, "+
				"CAST(A.ID_U AS VARCHAR) AS ID_U, "+
				"CAST(A.ID_UM AS VARCHAR) AS ID_UM, "+
				"CAST(A.ID_UD AS VARCHAR) AS ID_UD, "+
				"B.V_FN AS ATTRVFN,B.V_FN_P AS ATTRVFNP,B.IAD,A.ID_AD,B.IDGROUP FROM (SELECT CAST(C.ID_G AS VARCHAR) AS IDGROUP,CAST(C.ID AS VARCHAR) AS ATTRID,"+
				"CAST(C.TY AS VARCHAR) AS ATTRTY,C.V_FN,C.V_FN_P,D.IDC AS ATTRIDC,C.ICON,C.IP,C.CMT, D.{lang} AS ATTRNAME,C.PRI,C.IAD,C.ID AS ATTRID_NUM "+
				"FROM {session_schema}.STK_PGR_A C JOIN {session_schema}.ALL_REG D ON C.ID_REG=D.ID WHERE C.TY<3 AND C.ID IN ({attrlist})) B "+
				"LEFT OUTER JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE SID_E={sid} AND ID_E={idconperson}) A ON B.ATTRID_NUM=A.ID_A) C  ORDER BY 8,7,2",ht));
				if (rs==null) throw new Exception ("msg_dbopfailed");
				while (rs.next()) {
					idprop=rs.getString("idattr");
					if (	(idprop.compareTo(id_phoneprop)!=0)&&	//ha nem telefon vagy fax
								(idprop.compareTo(id_faxprop)!=0))
								{
									///////////EMAIL
										if (idprop.compareTo(id_emailprop)==0)//ez email 
										if ((email==null)||((email!=null)&&(email.compareTo(rs.getString("val"))==0))){
											stk_property stkprop = new stk_property();
											stkprop.db_id					= rs.getString("idval");
											stkprop.db_id_entity			= out_pdata.db_id;
											stkprop.db_sid_entity			= out_pdata.db_sid;	
											stkprop.db_id_attr				= rs.getString("idattr");				stkprop.db_id_attr				=stkprop.db_id_attr			== null ? "" : stkprop.db_id_attr;
											stkprop.db_attrname				= rs.getString("attrname");				stkprop.db_attrname				=stkprop.db_attrname		== null ? "" : stkprop.db_attrname;
											stkprop.db_attricon				= rs.getString("icon");					stkprop.db_attricon				=stkprop.db_attricon 		== null ? "" : stkprop.db_attricon;
											stkprop.db_value				= rs.getString("val");					stkprop.db_value				=stkprop.db_value			== null ? "" : stkprop.db_value;
											stkprop.db_attridc				= rs.getString("attridc");				stkprop.db_attridc				=stkprop.db_attridc 		== null ? "" : stkprop.db_attridc;
											stkprop.db_type					= rs.getString("attrtype");				stkprop.db_type				=stkprop.db_type 				== null ? "0" : stkprop.db_type;
											stkprop.db_attrpri				= rs.getString("attrpri");		stkprop.db_attrpri 		 	=stkprop.db_attrpri 		== null ? "" : stkprop.db_attrpri;
											stkprop.db_note					= rs.getString("valnote");		stkprop.db_note 		 		=stkprop.db_note 				== null ? "" : stkprop.db_note;
											stkprop.db_attr_validfn			= rs.getString("attrvfn");		stkprop.db_attr_validfn 	=stkprop.db_attr_validfn 	== null ? "" : stkprop.db_attr_validfn;
											stkprop.db_attr_validfnp		= rs.getString("attrvfnp");		stkprop.db_attr_validfnp 	=stkprop.db_attr_validfnp 	== null ? "" : stkprop.db_attr_validfnp;
											stkprop.db_isaddress			= rs.getString("isaddr");			stkprop.db_isaddress 			= stkprop.db_isaddress 		== null ? "0" : stkprop.db_isaddress;
											stkprop.db_id_address			= rs.getString("idaddr");							stkprop.db_id_address	= 		stkprop.db_id_address==null?"-1":(stkprop.db_id_address.compareTo("-1")!=0&&stkprop.db_id_address.compareTo("")!=0)?stkprop.db_id_address:"-1";					
											stkprop.db_id_group				= rs.getString("idgroup");			stkprop.db_id_group			=stkprop.db_id_group 	    == null ? "NULL" : stkprop.db_id_group;
											stkprop.db_effectdate			= rs.getString("ed");
											stkprop.db_lastmoddate			= rs.getString("md");
											stkprop.db_expdate				= rs.getString("xd");
											stkprop.db_id_usercreat			= rs.getString("id_u");
											stkprop.db_id_usermod			= rs.getString("id_um");
											stkprop.db_id_userdel			= rs.getString("id_ud");
											stkprop.address					= putil.getAddress(stkprop.db_id_address,out_pdata.addresses);//cím objektum hozzárendelése,ha nem -1
											stkprop.value=null;
											v_emails.addElement(stkprop);
											}
								}
								else
								{
									//ez telefon esetleg fax, üres szám esetén a sort kihagyjuk
									if (rs.getString("val").compareTo("")==0) continue;
											stk_phone stkphone 			= new stk_phone();
											stkphone.db_id				= rs.getString("idval");
											// Contact phones are added to the partner's phone list
											// with db_isperson "1", the contact's name, and the
											// contact's id and sid.
											stkphone.db_id_partner		= ((stk_conperson)out_pdata.conpersons.get(i)).db_id;
											stkphone.db_sid_partner		= ((stk_conperson)out_pdata.conpersons.get(i)).db_sid;	
											stkphone.db_number			= rs.getString("val");					stkphone.db_number			= stkphone.db_number	==	null	?	""	:	stkphone.db_number;	
											stkphone.db_note			= stkphone.db_number==null?	rs.getString("attrname"):(stkphone.db_number.compareTo("")==0)?rs.getString("attrname"):rs.getString("valnote");
											if (idprop.compareTo(id_faxprop)==0)	stkphone.isfax			=	"1";else stkphone.isfax	="0";
											stkphone.db_isperson		= "1";
											stkphone.personname			= ((stk_conperson)out_pdata.conpersons.get(i)).db_name;
											stkphone.db_id_address		= rs.getString("idaddr");
											stkphone.db_id_address 		= 		stkphone.db_id_address==null?"-1":(stkphone.db_id_address.compareTo("-1")!=0&&stkphone.db_id_address.compareTo("")!=0)?stkphone.db_id_address:"-1";					
											stkphone.db_id_origaddress	= rs.getString("idaddr");				stkphone.db_id_origaddress	= stkphone.db_id_origaddress 	== null ? "-1" : stkphone.db_id_origaddress;
											stkphone.address			= putil.getAddress(stkphone.db_id_address,out_pdata.addresses);//cím objektum hozzárendelése
											stkphone.db_isaddress		= (stkphone.address==null) ? "0":"1";
											stkphone.db_effectdate		= rs.getString("ed");
											stkphone.db_lastmoddate		= rs.getString("md");
											stkphone.db_expdate			= rs.getString("xd");
											stkphone.db_id_usercreat	= rs.getString("id_u");
											stkphone.db_id_usermod		= rs.getString("id_um");
											stkphone.db_id_userdel		= rs.getString("id_ud");
											if (stkphone.db_isaddress.compareTo("1")==0)
												{
												}
											out_pdata.phones.add(stkphone);
								}
										  ((stk_conperson)out_pdata.conpersons.get(i)).emails = v_emails;//emailek beállitása
										  }
										  rs.close();}}
				// Every exception, including a NumberFormatException from the id checks, is logged
				// and reported through the response rather than thrown to the caller.
				qr.addElement("partnerdata",out_pdata);}catch(Exception e){sc.log("stkp_getpartnerfulldata error: ",e);qr.setJavaMsg(e.getMessage());qr.setSuccess(false);qr.setStatus("4");} return qr;
}
/*************************************************************************
 * Azonosító ellenőrzése: csak egész szám kerülhet az SQL szövegbe
 *************************************************************************/
private static void checkNumericId(Object value) throws Exception
{
	// A null value is reported the same way as a missing required parameter.
	if (value==null) throw new Exception ("empty_parameter");
	// Used only for its exception. The parsed number is discarded, and a value outside the long
	// range also fails.
	Long.parseLong(String.valueOf(value).trim());
}
}
