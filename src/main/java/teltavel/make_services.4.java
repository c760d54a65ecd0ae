package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services  {
	static prov_Logger sc;
    private QueryResponse atfejtes_new_changepack_multi(Connection c,  Hashtable ht) {
    	QueryResponse qr  = new QueryResponse();
    	String id           = null;    	
    	String [] par       = {"matter_sid","orig_pack_sid","newpack_sid","new_netto","new_pack_darab","empty_pack_netto"};
    	String pack_kiurult_darab = null;
    	String orig_pack_idc = null;
        Hashtable langht = null;
        ResultSet rs     = null;
        BigDecimal bdDiff=null;
        bl_sto_services stosrv = new bl_sto_services();
        boolean iselfogyott = false;
        boolean isneed_negativecorrection = false;
        boolean isneed_positivecorrection = false;
        String storemove_idlist = "";
        String storemove_nrlist = "";
    	try {

	        String id_mn_anyagkivet         ="19";
	        String id_mn_regikiszbevet      ="22";
	        String id_mn_regianyagbevet     ="20";
	        String id_mn_ujkiszkivet        ="23";
	        String id_mn_pozkorr            ="16";
	        String id_mn_negkorr            ="6";
	        
	        String mf_id_anyagkivet = null;
	        String mf_id_regikiszbevet      =null;
	        String mf_id_anyagbevetujkiszben=null;
	        String mf_id_ujkiszkivet        =null;
	        String mf_id_pozkorr            =null;
	        String mf_id_negkorr            =null;
	        
	        String kiszereloter_store_id    = (String)ht.get("kiszereloter_store_id");
	        String hasznaltgongy_store_id   = (String)ht.get("hasznaltkiszraktarak_id");
	        String kiszereloanyag_store_id  = (String)ht.get("ureskiszraktarak_id");
	        String empty_pack_netto         = (String)ht.get("empty_pack_netto");
	        String atfejtett_netto          = (String)ht.get("new_netto");
	        String new_packnetto            = (String)ht.get("new_pack_darab");
	        String matter_sid               = (String)ht.get("matter_sid");
	        String orig_pack_sid            = (String)ht.get("orig_pack_sid");
	        String newpack_sid              = (String)ht.get("newpack_sid");
	        
	        if(par!=null)
	            for(int i=0;i<par.length;i++)
	                if(ht.get(par[i])==null)
	                	throw new Exception("empty_parameter " + par[i]);

	        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	        
	        BigDecimal bdAtfejtettNetto = null;
	        BigDecimal bdEmptyPackNetto = null;
	        ht.put("atf_store_id", kiszereloter_store_id);
	        String stockid = null;
			String packstockid = null;
	        Hashtable stockmatterdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
	        														"SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,"
	        														+ "COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid "
	        														+ "from STO_ST ST "
	        														+ "LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "
	        														+ "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "
	        														+ "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "
	        														+ "AND ST.ID_S={atf_store_id} "
	        														+ "GROUP BY ST.ID,PCK.ID ORDER BY 1 DESC", ht));
	        if(stockmatterdataht==null)
	        	throw new Exception("msg_no_data");
	        
        	stockid = (String)stockmatterdataht.get("stockid");
        	packstockid = (String)stockmatterdataht.get("packstockid");
	        if(stockid!=null) {
	        	 ht.put("stockid", stockid);
	        	 ht.put("packstockid",packstockid);
	        	stosrv.keszletosszevonas(SQLE, ht);
	        }
	        
	        Hashtable stocknettodataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
	        		"SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"
	        		+ "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "
	        		+ " from STO_ST ST "
	        		+ "JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "
	        		+ "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "
	        		+ "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "
	        		+ "AND ST.ID_S={atf_store_id} "
	        		+ "ORDER BY 1 DESC", ht));
	        
	        if(stocknettodataht==null || stocknettodataht.get("netto")==null  || stocknettodataht.get("packnetto")==null)
	        	throw new Exception("msg_no_data");
			
	        bdAtfejtettNetto = new BigDecimal(atfejtett_netto);
	        bdEmptyPackNetto = new BigDecimal(empty_pack_netto);
	        BigDecimal bdSumStockPackNetto = new BigDecimal((String)stocknettodataht.get("packnetto"));
	        BigDecimal bdSumStockNetto= new BigDecimal((String)stocknettodataht.get("netto"));
	        
	        
	        sc.log("bdAtfejtettNetto="+bdAtfejtettNetto+" bdSumStockNetto=" + bdSumStockNetto);
	        if(bdAtfejtettNetto.compareTo(bdSumStockNetto)>0)
	        {	sc.log("nincs elegend\u0151 bdAtfejtettNetto>bdSumStockNetto");
	        	throw new Exception("make_atf_check_err_orig_gt_stock");
	        }
	        
	        sc.log("bdEmptyPackNetto="+bdEmptyPackNetto+" bdSumStockPackNetto=" + bdSumStockPackNetto);
	        if(bdEmptyPackNetto.compareTo(bdSumStockPackNetto)>0)
	        {	sc.log("nincs elegend\u0151 bdEmptyPackNetto>bdSumStockPackNetto");
	        	throw new Exception("make_atf_check_err_orig_pack_gt_stock");
	        }
    
        	String packnettoperunit = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(NET) AS VARCHAR) FROM STK_PACK WHERE SID_M={matter_sid} AND SID_PCK={newpack_sid} AND IV=1", ht)); 
        	BigDecimal bdNewPackNetto = new BigDecimal(new_packnetto);
        	BigDecimal bdPackNettoPerUnit = null;
        	try {	bdPackNettoPerUnit = new BigDecimal(packnettoperunit); }
        	catch(Exception e) { throw new Exception("make_missing_matterkg_innewpack");}
        	
        	BigDecimal bdCalculatedNewNetto =  bdPackNettoPerUnit.multiply(bdNewPackNetto);        	
        	sc.log("bdCalculatedNewNetto="+bdCalculatedNewNetto+" bdAtfejtettNetto="+bdAtfejtettNetto);
        	if(bdCalculatedNewNetto.compareTo(bdAtfejtettNetto)<0) 
        		throw new Exception("make_matterpackkg_lt_newpack");
	
			if(bdSumStockPackNetto.compareTo(bdEmptyPackNetto)==0){
				iselfogyott=true;
				if(bdAtfejtettNetto.compareTo(bdSumStockNetto)<0) //atfejtett < osszkeszlet negativ korr.
					isneed_negativecorrection=true;
			} 
			
			Vector v_stockdata = new Vector<>();
			Vector v_row = null;
			BigDecimal bdReszAtfejtendoNetto = null;
			BigDecimal bdReszPackAtfejtendoNetto = null;
			BigDecimal bdNettoInNewPack = new BigDecimal("0");
			boolean isready = false;
			ResultSet rs_stockmatterdata = SQLE.executeQuery(dbl_sqltxt.decoder(
			        		"SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,"
			        		+ "COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid,"
			        		+ "COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"
			        		+ "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "
			        		+ "from STO_ST ST "
			        		+ "LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "
			        		+ "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "
			        		+ "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "
			        		+ "AND ST.ID_S={atf_store_id} "
			        		+ "GROUP BY ST.ID,PCK.ID ORDER BY 1 DESC", ht));
			if(rs_stockmatterdata==null)
				throw new Exception("msg_no_data");
			
			while(rs_stockmatterdata.next())
			{
				v_row = new Vector<>();
				stockid = rs_stockmatterdata.getString("stockid");
				packstockid = rs_stockmatterdata.getString("packstockid");
				String stocknetto = rs_stockmatterdata.getString("netto");
				String packstocknetto = rs_stockmatterdata.getString("packnetto");
				
				BigDecimal bdStockNetto = new BigDecimal(stocknetto);	
				BigDecimal bdPackStockNetto = new BigDecimal(packstocknetto);	
				
				bdDiff = bdStockNetto.subtract(bdAtfejtettNetto);
				
				if(bdStockNetto.compareTo(bdAtfejtettNetto)>=0) 
				{
					bdReszAtfejtendoNetto = bdAtfejtettNetto;
					bdAtfejtettNetto = new BigDecimal("0");

					if(bdPackStockNetto.compareTo(bdEmptyPackNetto)>0) {
						
						if(iselfogyott)
							throw new Exception("make_atfejtes_kiurult_sok_gongy_keszlet");
						bdReszPackAtfejtendoNetto = bdEmptyPackNetto;
						bdEmptyPackNetto = new BigDecimal("0");
					} 
					else if(bdPackStockNetto.compareTo(bdEmptyPackNetto)==0) {
						bdReszPackAtfejtendoNetto = bdEmptyPackNetto;
						bdEmptyPackNetto = new BigDecimal("0");
					}
					else
						throw new Exception("make_atfejtes_nincs_eleg_gongy_keszlet");
				} else {
					bdReszAtfejtendoNetto = bdStockNetto;
					bdAtfejtettNetto = bdAtfejtettNetto.subtract(bdStockNetto);
					if(bdPackStockNetto.compareTo(bdEmptyPackNetto)>0) {
						bdReszPackAtfejtendoNetto = new BigDecimal("0");
					} 
					else if(bdPackStockNetto.compareTo(bdEmptyPackNetto)==0) {
						bdReszPackAtfejtendoNetto = bdPackStockNetto;
						bdEmptyPackNetto = new BigDecimal("0");
					}
					else {
						bdReszPackAtfejtendoNetto = bdPackStockNetto;
						bdEmptyPackNetto = bdEmptyPackNetto.subtract(bdPackStockNetto);
					}

				}
					
				v_row.add(stockid);
				v_row.add(packstockid);
				v_row.add(bdStockNetto);
				v_row.add(bdPackStockNetto);
				v_row.add(bdReszAtfejtendoNetto);
				v_row.add(bdReszPackAtfejtendoNetto);
				
				v_stockdata.add(v_row);
				
				if(bdAtfejtettNetto.compareTo(BigDecimal.ZERO)==0)
					break;

			}
			
			c.setAutoCommit(false);
			//Mozgásfejek
			mf_id_anyagkivet = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_anyagkivet);
			if(mf_id_anyagkivet==null)
				throw new Exception("msg_dbopfailed");
			storemove_idlist += mf_id_anyagkivet;
			
			if(iselfogyott)
			{
				if(isneed_negativecorrection)
				{
					mf_id_negkorr = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_negkorr);
					if(mf_id_negkorr==null)
						throw new Exception("msg_dbopfailed");
					storemove_idlist += "," + mf_id_negkorr;
				} else if(isneed_positivecorrection)
				{
					mf_id_pozkorr = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_pozkorr);
					if(mf_id_pozkorr==null)
						throw new Exception("msg_dbopfailed");
					storemove_idlist += "," + mf_id_pozkorr;
				} 
				
				mf_id_regikiszbevet = new_storemovehead(c, ht, hasznaltgongy_store_id, id_mn_regikiszbevet);
				if(mf_id_regikiszbevet==null)
					throw new Exception("msg_dbopfailed");
				storemove_idlist += "," + mf_id_regikiszbevet;
			}
			
			mf_id_ujkiszkivet = new_storemovehead(c, ht, kiszereloanyag_store_id, id_mn_ujkiszkivet);
			if(mf_id_ujkiszkivet==null)
				throw new Exception("msg_dbopfailed");
			storemove_idlist += "," + mf_id_ujkiszkivet;
			
			mf_id_anyagbevetujkiszben = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_regianyagbevet);
			if(mf_id_anyagbevetujkiszben==null)
				throw new Exception("msg_dbopfailed");
			storemove_idlist += "," + mf_id_anyagbevetujkiszben;

			//Mozgástételek
			String mi_id_anyagkivet = null;
			String mi_id_regikiszbevet = null;
			String mi_id_pozkorr = null;
			String mi_id_negkorr = null;
			String mi_id_newpack = null;
			String mi_id_anyagbevetujkiszben=null;
			String matterstock_id = null;
			String packstock_id = null;
			String firstmatterstockid=null;
			for(int i=0;i<v_stockdata.size();i++) {
				v_row = (Vector)v_stockdata.get(i);
				matterstock_id = (String)v_row.get(0);
				packstock_id = (String)v_row.get(1);
				BigDecimal bdStockNetto = (BigDecimal)v_row.get(2);	
				BigDecimal bdPackStockNetto = (BigDecimal)v_row.get(3);
				bdReszAtfejtendoNetto = (BigDecimal)v_row.get(4);	
				bdReszPackAtfejtendoNetto = (BigDecimal)v_row.get(5);
				
				if(firstmatterstockid==null)
					firstmatterstockid=matterstock_id;
				
				mi_id_anyagkivet = new_storemoveitem(c, ht, mf_id_anyagkivet,"-1", 
													bdReszAtfejtendoNetto.toString(),
													bdReszPackAtfejtendoNetto.toString(),
													matterstock_id,
													packstock_id);
				if(mi_id_anyagkivet==null)
					throw new Exception("msg_dbopfailed");
				
				if(bdReszPackAtfejtendoNetto.compareTo(BigDecimal.ZERO)>0)
				{
					mi_id_regikiszbevet = new_storemoveitem(c, ht, mf_id_regikiszbevet,"1",
													bdReszPackAtfejtendoNetto.toString(),
													null,
													packstock_id,
													null);
					if(mi_id_regikiszbevet==null)
						throw new Exception("msg_dbopfailed");
				}
				
				if(mf_id_pozkorr!=null) {
					mi_id_pozkorr = new_storemoveitem(c, ht, mf_id_pozkorr,"1", 
							bdAtfejtettNetto.subtract(bdStockNetto).toString(),
							"0",
							matterstock_id,
							packstock_id);
					if(mi_id_pozkorr==null)
						throw new Exception("msg_dbopfailed");
				}
				
				if(mf_id_negkorr!=null) {
					mi_id_negkorr = new_storemoveitem(c, ht, mf_id_negkorr,"1", 
														bdStockNetto.subtract(bdAtfejtettNetto).toString(),
														"0",
														matterstock_id,
														packstock_id);
					if(mi_id_negkorr==null)
						throw new Exception("msg_dbopfailed");
				}
				
			}
			
			//Ureskiszaktarbol szukseges keszlet
			String ureskisz_stockid = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
							"SELECT CAST(ST.ID AS VARCHAR) AS stockid,COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "
							+ "FROM {session_schema}.STO_ST ST "
							+ "WHERE ST.SID_M={newpack_sid} "
							+ "AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "
							+ "AND ST.IE=0 AND ST.IV=1 AND ID_S={ureskiszraktarak_id} "
							+ "ORDER BY ST.NET DESC",ht));
			
			if(ureskisz_stockid == null)
				throw new Exception("make_atfejtes_newpack_storedatamissing");
			ht.put("stockid",ureskisz_stockid);
			stosrv.keszletosszevonas_noprsid(SQLE, ht);

			
			bdAtfejtettNetto = new BigDecimal(atfejtett_netto); 
			bdNewPackNetto = new BigDecimal(new_packnetto);
			String ureskisz_netto = null;
			BigDecimal bdNewStockPackNetto = null;
			BigDecimal bdReszNewPackNetto=null;
			Vector v_newpackstockdata = new Vector<>();

			ResultSet rs_emptypack = SQLE.executeQuery(dbl_sqltxt.decoder(
							"SELECT CAST(ST.ID AS VARCHAR) AS stockid,COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "
							+ "FROM {session_schema}.STO_ST ST "
							+ "WHERE ST.SID_M={newpack_sid} "
							+ "AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "
							+ "AND ST.IE=0 AND ST.IV=1 AND ID_S={ureskiszraktarak_id} "
							+ "ORDER BY ST.NET DESC",ht));
			if(rs_emptypack==null)
				throw new Exception("make_atfejtes_newpack_storedatamissing");

			while(rs_emptypack.next()) {
				ureskisz_stockid= rs_emptypack.getString("stockid");
				ureskisz_netto = rs_emptypack.getString("netto");
				
				bdNewStockPackNetto = new BigDecimal(ureskisz_netto);
				
				if(bdNewPackNetto.compareTo(bdNewStockPackNetto)>0) {
					bdReszNewPackNetto=bdNewStockPackNetto; //osszesitett useres keszlet atfejtik
					bdNewPackNetto = bdNewPackNetto.subtract(bdNewStockPackNetto);
				} else {
					bdReszNewPackNetto=bdNewPackNetto;
					bdNewPackNetto=BigDecimal.ZERO;
				}
				
				mi_id_newpack=new_storemoveitem(c, ht, mf_id_ujkiszkivet,"-1", bdReszNewPackNetto.toString(),null,ureskisz_stockid, null);
				if(mi_id_newpack==null)
					throw new Exception("msg_dbopfailed");
				
				BigDecimal bdNewNettoInNewPack=bdPackNettoPerUnit.multiply(bdReszNewPackNetto);
				
				if(bdAtfejtettNetto.compareTo(bdNewNettoInNewPack)<=0) {
					bdNewNettoInNewPack=bdAtfejtettNetto;
					bdAtfejtettNetto=BigDecimal.ZERO;
				} else
					bdAtfejtettNetto=bdAtfejtettNetto.subtract(bdNewNettoInNewPack);
				
				mi_id_anyagbevetujkiszben=new_storemoveitem(c, ht, mf_id_anyagbevetujkiszben,"1", bdNewNettoInNewPack.toString(),bdReszNewPackNetto.toString(), firstmatterstockid, ureskisz_stockid);
				if(mi_id_anyagbevetujkiszben==null)
					throw new Exception("msg_dbopfailed");

				v_row = new Vector<>();
				v_row.add(ureskisz_stockid);
				v_row.add(bdReszNewPackNetto);
				v_row.add(bdNewNettoInNewPack);
				v_row.add(bdNewStockPackNetto);
				v_newpackstockdata.add(v_row);
				
				if(bdNewPackNetto.compareTo(BigDecimal.ZERO)==0)
					break;
			}
			
			for(int i=0;i<v_newpackstockdata.size();i++) {
				v_row = (Vector)v_newpackstockdata.get(i);
				ureskisz_stockid = (String)v_row.get(0);
				bdReszNewPackNetto = (BigDecimal)v_row.get(1);	
				BigDecimal bdNewNettoInNewPack = (BigDecimal)v_row.get(2);	
				bdNewStockPackNetto = (BigDecimal)v_row.get(3);	
				
                String cimke = (String)ht.get("new_cimke");
                new_storestockitem(c, ht, firstmatterstockid, ureskisz_stockid, bdNewNettoInNewPack.toString(), 
                													bdReszNewPackNetto.toString(), kiszereloter_store_id, "0", cimke);

			    
                if(bdNewStockPackNetto.compareTo(bdReszNewPackNetto)>0){
			    	String direction = "-1" ;
			    	mod_storestockitem_netto(c, ht, ureskisz_stockid, null, bdReszNewPackNetto.toString(),"0",direction);
			    }                	
			    else if(bdNewStockPackNetto.compareTo(bdReszNewPackNetto)==0)
			    	delete_storestockitem(c, ht, ureskisz_stockid, null);
			    else
			    	throw new Exception("make_atfejtes_newpacknetto_gt_newstockpacknetto");
			}

			
			//stoitem update
			for(int i=0;i<v_stockdata.size();i++) {

				v_row = (Vector)v_stockdata.get(i);
				matterstock_id = (String)v_row.get(0);
				packstock_id = (String)v_row.get(1);
				BigDecimal bdStockNetto = (BigDecimal)v_row.get(2);	
				BigDecimal bdPackStockNetto = (BigDecimal)v_row.get(3);
				bdReszAtfejtendoNetto = (BigDecimal)v_row.get(4);	
				bdReszPackAtfejtendoNetto = (BigDecimal)v_row.get(5);
				
				if(firstmatterstockid==null)
					firstmatterstockid=matterstock_id;
				
				if(bdReszPackAtfejtendoNetto.compareTo(BigDecimal.ZERO)>0) {
					new_storestockitem(c, ht, packstock_id, null, bdReszPackAtfejtendoNetto.toString(), null, hasznaltgongy_store_id, "1","");
				}

                if(bdReszAtfejtendoNetto.compareTo(bdStockNetto)==0) {
                	
                	delete_storestockitem(c, ht, matterstock_id, packstock_id);

                } else {
			    	String direction = "-1" ;
			    	mod_storestockitem_netto(c, ht, matterstock_id, packstock_id, bdReszAtfejtendoNetto.toString(),bdReszPackAtfejtendoNetto.toString(),direction);
                }

			}
			ht.put("storemove_idlist", storemove_idlist);

			Vector v_nrlist = SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT REG.{lang}||': '||(((((a.nr_y::text || '/'::text) || a.nr_c::text) || '/'::text) || a.nr::text) || '/'::text) || a.nr_d::text AS title "+ 
							"FROM {session_schema}.sto_mh a JOIN {session_schema}.STO_MN MN ON MN.ID=A.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG WHERE A.ID IN ({storemove_idlist}) ORDER BY A.ID", ht));
			if(v_nrlist==null)
				storemove_nrlist = "";
			else {
				for(int i=0;i<v_nrlist.size();i++) {
					String storemovenr=(String)v_nrlist.get(i);
					storemove_nrlist+=(storemovenr==null?"":storemovenr+"\n");
				}
			}
			
	        ht.put("status_id", "2");	        
	        String username = bl_law_mainservices.getuserpersonname((String)ht.get("session_userid"), c, ht);
	        ht.put("username", username==null?"":username);
	        ht.put("storemove_nrlist", storemove_nrlist);
	        
	        c.setAutoCommit(false);
	        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
	        							"UPDATE {session_schema}.MAKE_ATF SET "
	        							+ "ST_ID = {status_id},"
	        							+ "ID_U_ATF_KONYV = {session_userid},"
	        							+ "U_ATFKONYV = '{username}',"
	        							+ "MD = to_timestamp('{systemdate}','{timeformat}'),"
	        							+ "ID_UM = {session_userid},"
	        							+ "CMT='{storemove_nrlist}' "
	        							+ "WHERE IV = 1 AND ID = {id}", ht));
	        if(ret<0)
	        	throw new Exception("msg_dbopfailed");
	        
	        c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            qr = new QueryResponse();
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

}
