package com.dalveno.generic.response;

/**
 * One page of the TrainingList reply: the rows in content and the paging fields.
 */
public class TrainingListResponseData extends BaseListResponseData<Object> {
}
