/*
 * Binds the list-page handler base to the "audit" type key and its page, back-button and title
 * form codes.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

public class AuditListPageHandle extends ListPageHandleBase {

    public AuditListPageHandle(){
        super("audit","51\u661f\u7403SDK-\u5217\u8868\u9875","51\u661f\u7403SDK-\u5217\u8868\u9875-\u8fd4\u56de\u6309\u94ae","51\u661f\u7403SDK-\u5217\u8868\u9875-\u6807\u9898");
    }
}
