package teltavel;

import datastore.a_TableCellData;
import datastore.stk_entity;
import datastore.stk_group;
import datastore.stk_propent;
import datastore.stk_property;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services {
    static prov_Logger sc;
    
    private DefaultTableModel changeheader(DefaultTableModel dtm, Hashtable header_ht){
        String headervalue = null;
        String[] colidentifiers;
        
        if((dtm == null) || (header_ht == null) || (header_ht.values().size() == 0)){
            return dtm;        
        }//if
        
        colidentifiers = new String[dtm.getColumnCount()];
        for(int col = 0; col < dtm.getColumnCount(); col++){
            String headername = dtm.getColumnName(col);
            headervalue = (String)header_ht.get(headername);
            if(headervalue != null){
                colidentifiers[col] = headervalue;           
            }//if
            else{
                colidentifiers[col] = headername;            
            }//else
        }//for
        
        dtm.setColumnIdentifiers(colidentifiers);
        return dtm;
    }//changeheader
    private DefaultTableModel changecombovalue(DefaultTableModel dtm, Hashtable labelht, Hashtable combocol_ht){
        String combovalue = null;
        if((dtm == null) || (labelht == null) || (labelht.values().size() == 0) || (combocol_ht == null) || (combocol_ht.values().size() == 0)){
            return dtm;        
        }//if
        
        for(int col = 0; col < dtm.getColumnCount(); col++){

            String headername = dtm.getColumnName(col);
            if(combocol_ht.get(headername) == null)
                continue;
            for(int i = 0; i < dtm.getRowCount(); i++){
                if(dtm.getValueAt(i,col) instanceof String){
                    combovalue = (String)dtm.getValueAt(i,col);
                    if(combovalue != null){
                        String value = (String)labelht.get(combovalue);
                        if(value != null){
                            dtm.setValueAt(value,i,col);
                        }
                    }
                }
            }
            
        }//for
        
        return dtm;
    }//changecombovalue
    private DefaultTableModel changecombovalueforms(DefaultTableModel dtm, Hashtable labelht, Hashtable combocol_ht, String idcol){
        String combovalue = null;
        if((dtm == null) || (labelht == null) || (labelht.values().size() == 0) || (combocol_ht == null) || (combocol_ht.values().size() == 0)){
            return dtm;        
        }//if
        
        for(int col = 0; col < dtm.getColumnCount(); col++){
            String headername = dtm.getColumnName(col);
            if(combocol_ht.get(headername) == null)
                continue;
            for(int i = 0; i < dtm.getRowCount(); i++){
                if(dtm.getValueAt(i,col) instanceof String){
                    combovalue = (String)dtm.getValueAt(i,col);
                    if(combovalue != null){
                        String id = ((a_TableCellData)dtm.getValueAt(i,0)).getTags()[1];//idcol
                        Hashtable value_ht = (Hashtable)labelht.get(id);
                        if(value_ht != null){
                            String value = (String)value_ht.get(combovalue);
                            if(value != null){
                                dtm.setValueAt(value,i,col);
                            }//if
                        }//if
                    }//if
                }//if
            }//for
            
        }//for
        
        return dtm;
    }//changecombovalueforms
    
    
    
    
    
    
    public QueryResponse get_table(Connection c, Hashtable ht,String sqltxt,String title,String[] par){
        int i;
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;

        try{
            if(par != null)
                for(i = 0; i < par.length; i++){
                    if(ht.get(par[i]) == null)
                        throw new Exception("empty_parameter"+par[i]);
                }//for
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt, ht), title);
            qr.addElement("dtm",out_dtm);
        }
        catch(Exception e){
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        
        return qr;
    }//get_table 
    public QueryResponse get_groups(Connection c, Hashtable ht){
        int i;
        QueryResponse qr = new QueryResponse();
        Vector v_groups = new Vector();
        stk_group stkgroup;
        stk_property stkprop;
        ResultSet rs = null;
        ResultSet rsprop = null;
        String[] par = {"type"};
        String sql = "";
        String sqlprop = "";

        
        try{
            if(par != null)
                for(i = 0; i < par.length; i++){
                    if(ht.get(par[i]) == null)
                        throw new Exception("empty_parameter");
                }//for
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String type = ht.get("type").toString();
            if(type.compareTo("dsnotify") == 0){
                sql = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,'' AS msg_note_hdr,'' AS ICONNAME,"
                    + "/*to_char(NULL,'{timeformat}')*/NULL AS TAG0,/*to_char(NULL,'{timeformat}')*/NULL AS TAG1,CAST('1' AS VARCHAR) AS TAG2,CAST('1' AS VARCHAR) AS TAG3,CAST('1' AS VARCHAR) AS TAG4,"
                    + "CAST('1' AS VARCHAR) AS TAG5,A.NAME AS TAG6,CAST('0' AS VARCHAR) AS TAG7,"
                    + "CAST(A.ID AS VARCHAR) AS TAG8,CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10 "
                    + "FROM {session_schema}.ALL_LN A "
                    + "WHERE A.NAME='msgnotify' "
                    + "ORDER BY 2,1";
                sqlprop = "SELECT CASE WHEN A.NAME='msgnotify_ds' THEN 'hasnotify' ELSE A.NAME END AS ID,"
                    + "A.{lang} AS TITLE,'' AS msg_note_hdr,'' AS ICONNAME,"
                    + "/*to_char('NOW','{timeformat}')*/NULL AS TAG0,/*to_char('NOW','{timeformat}')*/NULL AS TAG1,"
                    + "CAST('1' AS VARCHAR) AS TAG2,CAST('1' AS VARCHAR) AS TAG3,CAST('1' AS VARCHAR) AS TAG4,CAST('1' AS VARCHAR) AS TAG5,"
                    + "A.NAME AS TAG6,CAST('0' AS VARCHAR) AS TAG7,"
                    + "CAST(A.ID AS VARCHAR) AS TAG8,CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10 "             
                    + " FROM {session_schema}.ALL_LN A WHERE A.IV=1 AND A.NAME LIKE 'msgnotify%' AND A.NAME<>'msgnotify' ORDER BY 2,1";                
            }//if notify
            else if(type.compareTo("dsmainfield") == 0){
                sql = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS msg_note_hdr,'doc' AS ICONNAME,"
                    + "to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,"
                    + "CAST('1' AS VARCHAR) AS TAG4,CAST(A.ID AS VARCHAR) AS TAG5,A.N AS TAG6 "
                    + "FROM {session_schema}.DS_CAT A WHERE A.IV=1 "
                    + "ORDER BY 2,1";
                sqlprop = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT AS msg_note_hdr,'doc' AS ICONNAME,"
                    + "to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,"
                    + "CAST('1' AS VARCHAR) AS TAG4,CAST(A.ID AS VARCHAR) AS TAG5,A.N AS TAG6,CAST('0' AS VARCHAR) AS TAG7,"
                    + "CAST(A.ID AS VARCHAR) AS TAG8,CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10 "             
                    + " FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND A.IV=1 AND B.IV=1 AND A.ID=B.ID_FRM AND A.ID_CAT={groupid} ORDER BY 2,1";                                
            }//if mainfield
            else{
                throw new Exception("empty_parameter");
            }//else

            
            
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql, ht, false));
            if(rs == null)
                throw new Exception("msg_dbopfailed");

            while (rs.next()){

                stkgroup = new stk_group();

                stkgroup.db_id = rs.getString("id");
                stkgroup.db_id_reg = rs.getString("tag5");
                stkgroup.db_regidc = rs.getString("tag6");
                stkgroup.db_name = rs.getString("title");
                stkgroup.db_icon = rs.getString("iconname");
                stkgroup.db_note = rs.getString("msg_note_hdr");
                stkgroup.db_ispublic = rs.getString("tag4");
                stkgroup.db_effectdate = rs.getString("tag0");
                stkgroup.db_lastmoddate = rs.getString("tag1");
                stkgroup.db_expdate = null;
                stkgroup.db_id_usercreat = rs.getString("tag2");
                stkgroup.db_id_usermod = rs.getString("tag3");
                stkgroup.db_id_userdel = null;

                stkgroup.entities = null;
                stkgroup.properties = new Vector();

                //get properties
                ht.put("groupid",stkgroup.db_id);
                rsprop = SQLE.executeQuery(dbl_sqltxt.decoder(sqlprop, ht, false));
                if(rsprop == null)
                    throw new Exception("msg_dbopfailed");
                while (rsprop.next()){
                    stkprop = new stk_property();
                    stkprop.db_id = null;
                    stkprop.db_id_entity = null;
                    stkprop.db_sid_entity = null;
                    stkprop.db_id_attr = rsprop.getString("id");
                    stkprop.db_id_attr = (stkprop.db_id_attr == null) ? "" : stkprop.db_id_attr;
                    stkprop.db_attrname = rsprop.getString("title");
                    stkprop.db_attrname = (stkprop.db_attrname == null) ? "" : stkprop.db_attrname;
                    stkprop.db_attricon = rsprop.getString("iconname");
                    stkprop.db_attricon = (stkprop.db_attricon == null) ? "" : stkprop.db_attricon;
                    stkprop.db_value = null;
                    stkprop.db_attridc = rsprop.getString("tag6");
                    stkprop.db_attridc = (stkprop.db_attridc == null) ? "" : stkprop.db_attridc;
                    stkprop.db_type = rsprop.getString("tag7");
                    stkprop.db_type = (stkprop.db_type == null) ? "0" : stkprop.db_type;
                    stkprop.db_attrpri = rsprop.getString("tag8");
                    stkprop.db_attrpri = (stkprop.db_attrpri == null) ? "" : stkprop.db_attrpri;
                    stkprop.db_attrnote = rsprop.getString("msg_note_hdr");
                    stkprop.db_note = (stkprop.db_note == null) ? "" : stkprop.db_note;
                    stkprop.db_note = null;
                    stkprop.db_attr_validfn = rsprop.getString("tag9");
                    stkprop.db_attr_validfn = (stkprop.db_attr_validfn == null) ? "" : stkprop.db_attr_validfn;
                    stkprop.db_attr_validfnp = rsprop.getString("tag10");
                    stkprop.db_attr_validfnp = (stkprop.db_attr_validfnp == null) ? "" : stkprop.db_attr_validfnp;
                    stkprop.db_isaddress = "0";
                    stkprop.db_id_address = null;
                    stkprop.db_id_group = stkgroup.db_id;
                    stkprop.db_groupname = stkgroup.db_name;
                    stkprop.db_effectdate = rsprop.getString("tag0");
                    stkprop.db_lastmoddate = rsprop.getString("tag1");
                    stkprop.db_expdate = null;
                    stkprop.db_id_usercreat = rsprop.getString("tag2");
                    stkprop.db_id_usermod = rsprop.getString("tag3");
                    stkprop.db_id_userdel = null;

                    stkprop.address = null;
                    stkprop.value = null;

                    stkgroup.properties.add(stkprop);
                }//while

                rsprop.close();

                v_groups.addElement(stkgroup);
            }//while
            
            rs.close();

            qr.addElement("v_groups",v_groups);

        }catch(Exception e){
            sc.log("get_groups error", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setStatus("4");
            qr.setSuccess(false);
        }//catch
        return qr;
    }//get_groups
    public QueryResponse get_propvalues(Connection c, Hashtable ht){
        int i;
        QueryResponse qr = new QueryResponse();

        String[] par = {"entitytype","property"};

        String sqltxt = "";

        stk_propent propent;
        stk_property stkprop;
        stk_entity stkent;
        Vector v_propents = new Vector();

        stk_property prop = null;
        
        try{
            if(par != null)
                for(i = 0; i < par.length; i++){
                    if(ht.get(par[i]) == null)
                        throw new Exception("empty_parameter");
                }//for

            String entitytype = ht.get("entitytype").toString();
            prop = (stk_property)ht.get("property");
            ht.put("groupid", prop.db_id_group);
            
           if(entitytype.compareTo("dsnotify") == 0){
                ht.put("propid","hasnotify");
                if((ht.get("isempty") != null) &&  (((String)ht.get("isempty")).compareTo("1") == 0)){
                    ht.put("isemptyquery", dbl_sqltxt.decoder(" WHERE A.ID NOT IN (SELECT ID_U FROM {session_schema}.LAW_TVP WHERE HV='{propid}' AND IV=1)",ht));
                }//if
                else{
                    ht.put("isemptyquery", "");
                }//else
                
                sqltxt = "("
                        //get has
                        + "SELECT CAST(B.ID AS VARCHAR)AS ID,CAST(B.ID AS VARCHAR)AS ID_E,A.FN AS ENTITY_NAME, CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END  AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID AS VARCHAR) AS ENTITY_ID_UM,B.O AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",B.CMT,to_char(B.ED,'{timeformat}') AS ED,to_char(B.MD,'{timeformat}') AS MD,CAST(B.ID_U AS VARCHAR) AS ID_U,CAST(B.ID_UM AS VARCHAR) AS ID_UM "                    
                        + "FROM {session_schema}.LAW_U A JOIN {session_schema}.LAW_TVP B ON A.ID=B.ID_U AND B.IV=1 AND HV='{propid}' WHERE A.IFORB=0"
                        + ") UNION ("
                        //get has no
                        + "SELECT CAST(-1 AS VARCHAR)AS ID,CAST(-1 AS VARCHAR)AS ID_E,A.FN AS ENTITY_NAME, CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID AS VARCHAR) AS ENTITY_ID_UM,CAST(0 AS VARCHAR) AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",NULL AS CMT,NULL AS ED,NULL AS MD,CAST(NULL AS VARCHAR) AS ID_U,CAST(NULL AS VARCHAR) AS ID_UM "                    
                        + "FROM {session_schema}.LAW_U A WHERE A.IV=1 AND A.IFORB=0 "
                    + "AND A.ID NOT IN ( "
                    + "SELECT ID_U FROM {session_schema}.LAW_TVP WHERE IV=1 AND HV='{propid}')"                    
                    + ") ORDER BY 3";
            }// if notify
            else if(entitytype.compareTo("dsmainfield") == 0){
                ht.put("propid",String.valueOf(Long.parseLong(prop.db_id_attr.trim())));
                if((ht.get("isempty") != null) &&  (((String)ht.get("isempty")).compareTo("1") == 0)){
                    ht.put("isemptyquery", dbl_sqltxt.decoder(" AND A.N NOT IN (SELECT N_FLD FROM {session_schema}.DS_MF WHERE ID_FRM={propid} AND IV=1)",ht));
                }//if
                else{
                    ht.put("isemptyquery", "");
                }//else
                sqltxt = "("
                        //get has
                        + "SELECT CAST(B.ID AS VARCHAR)AS ID,CAST(B.ID AS VARCHAR)AS ID_E,LN.{lang} AS ENTITY_NAME, A.N AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID_U AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID_UM AS VARCHAR) AS ENTITY_ID_UM,CAST(A.MFX AS VARCHAR) AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",PLN.{lang} AS CMT,to_char(B.ED,'{timeformat}') AS ED,to_char(B.MD,'{timeformat}') AS MD,CAST(B.ID_U AS VARCHAR) AS ID_U,CAST(B.ID_UM AS VARCHAR) AS ID_UM "            
                        + "FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_LN LN ON A.N=LN.NAME AND A.ID_FRM=LN.ID_FRM AND A.ID_FRM={propid} "
                        + "JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD AND B.IV=1 AND A.ID_FRM=B.ID_FRM AND A.ID_FRM={propid}  "
                        + "JOIN {session_schema}.DS_LN PLN ON A.FID_PAGE=PLN.NAME AND PLN.ID_FRM=A.ID_FRM"
                        + ")"
                        + " UNION (" 
                        //get has no
                        + "SELECT CAST(-1 AS VARCHAR)AS ID,CAST(-1 AS VARCHAR)AS ID_E,LN.{lang} AS ENTITY_NAME, A.N AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID_U AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID_UM AS VARCHAR) AS ENTITY_ID_UM,NULL AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",PLN.{lang} AS CMT,NULL AS ED,NULL AS MD,CAST(NULL AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM "            
                        + "FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_LN LN ON A.N=LN.NAME AND A.ID_FRM=LN.ID_FRM AND A.ID_FRM={propid} "
                        + "AND A.N NOT IN ("
                        + "SELECT N_FLD FROM {session_schema}.DS_MF WHERE IV=1 AND ID_FRM={propid}"
                        + ") "
                        + "JOIN {session_schema}.DS_LN PLN ON A.FID_PAGE=PLN.NAME AND PLN.ID_FRM=A.ID_FRM"
                        + ")"
                        + " ORDER BY VAL,CMT,ENTITY_NAME";
            }//if

            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            ResultSet rsprop = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt, ht, false));
            if(rsprop == null)
                throw new Exception("msg_dbopfailed");
            while(rsprop.next()){
                propent = new stk_propent();
                stkprop = new stk_property();
                stkent = new stk_entity();
                
                //propvalue
                stkprop.db_id = rsprop.getString("id");
                stkprop.db_id_entity = rsprop.getString("entity_id");
                stkprop.db_sid_entity = rsprop.getString("entity_sid");
                stkprop.db_value = rsprop.getString("val");
                stkprop.db_value = (stkprop.db_value == null) ? "" : stkprop.db_value;
                stkprop.db_note = rsprop.getString("cmt");
                stkprop.db_id_attr = prop.db_id_attr;
                stkprop.db_attrname = prop.db_attrname;
                stkprop.db_attricon = prop.db_attricon;
                stkprop.db_attridc = prop.db_attridc;
                stkprop.db_type = prop.db_type;
                stkprop.db_attrpri = prop.db_attrpri;
                stkprop.db_attrnote = prop.db_attrnote;
                stkprop.db_attr_validfn = prop.db_attr_validfn;
                stkprop.db_attr_validfnp = prop.db_attr_validfnp;
                stkprop.db_isaddress = prop.db_isaddress;
                stkprop.db_id_address = "-1";
                stkprop.db_id_group = prop.db_id_group;
                stkprop.db_effectdate = rsprop.getString("ed");
                stkprop.db_lastmoddate = rsprop.getString("md");
                stkprop.db_expdate = null;
                stkprop.db_id_usercreat = rsprop.getString("id_u");
                stkprop.db_id_usermod = rsprop.getString("id_um");
                stkprop.db_id_userdel = null;
                stkprop.address = null;
                stkprop.value = null;
                //entity
                stkent.db_name = rsprop.getString("entity_name");
                stkent.db_note = rsprop.getString("entity_note");
                stkent.db_iconname = rsprop.getString("entity_icon");
                stkent.db_searchname = rsprop.getString("entity_name");
                stkent.db_id = rsprop.getString("entity_id");
                stkent.db_sid = rsprop.getString("entity_sid");
                stkent.db_id_usercreat = rsprop.getString("entity_id_u");
                stkent.db_id_userdel = null;
                stkent.db_id_usermod = rsprop.getString("entity_id_um");
                stkent.db_effectdate = rsprop.getString("entity_ed");
                stkent.db_lastmoddate = rsprop.getString("entity_md");
                stkent.db_expdate = null;
                
                propent.ent = stkent;
                propent.prop = stkprop;
                
                v_propents.addElement(propent);
            }//while
            
            rsprop.close();
            qr.addElement("v_propents",v_propents);

        }catch(Exception e){
            sc.log("get_propvalues error", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setStatus("4");
            qr.setSuccess(false);
        }//catch
        return qr;
    }//get_propvalues
    
}//class bl_ds_services
