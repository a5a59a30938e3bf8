package fr.galrotec.library.tickets.datasource.ugap.sdk
