package com.example.paidandemo.adapter;

/**
 * The team's service areas. ConstructionNewTeamDataActivity only holds a field of this type and
 * calls nothing on it.
 */
public class ConstrutionTeamAddressAdapter {
}
