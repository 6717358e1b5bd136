package com.dalveno.generic.response;

/**
 * One page of the CustomerTypeList reply: the rows in content and the paging fields.
 */
public class CustomerTypeListResponseData extends BaseListResponseData<Object> {
}
